// Stand-in for the Applozic UI kit's ConversationFragment, which no registry here serves.
package com.applozic.mobicomkit.uiwidgets.conversation.fragment;

import android.support.v4.app.Fragment;

/** One conversation's screen; the stand-in shows nothing. */
public class ConversationFragment extends Fragment {
}
