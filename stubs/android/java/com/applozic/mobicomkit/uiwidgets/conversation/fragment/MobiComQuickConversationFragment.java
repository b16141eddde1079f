// Stand-in for the Applozic UI kit's MobiComQuickConversationFragment, which no registry here
// serves.
package com.applozic.mobicomkit.uiwidgets.conversation.fragment;

import android.support.v4.app.Fragment;

/** The list of recent conversations; the stand-in shows nothing. */
public class MobiComQuickConversationFragment extends Fragment {
}
