/*
 * Declares a bare class with no members or behaviour of its own.
 */
package com.example.itstym.perbmember.Base.Fragment

class YoutubeFragment
