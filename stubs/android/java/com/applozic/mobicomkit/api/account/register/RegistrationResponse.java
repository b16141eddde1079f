// Stand-in for the Applozic chat SDK's RegistrationResponse, which no registry here serves.
package com.applozic.mobicomkit.api.account.register;

/** The answer to a chat login or push registration; the stand-in's always succeed. */
public class RegistrationResponse {
}
