/*
 * An empty support-library Fragment with no views or behaviour.
 */
package com.evrorex.zhongyou.fragment;

import android.support.v4.app.Fragment;

public class SearchHistory extends Fragment {
}
