package com.meltetor.wzllm.ui.base;

/**
 * Implemented by the hosting activity so that a {@link BaseFragment} can register
 * itself as the currently selected fragment.
 */
public interface BackHandledInterface {

    /**
     * BaseFragment calls this from every onStart, so the host always holds the fragment that
     * started most recently.
     */
    public void setSelectedFragment(BaseFragment backHandledFragment);
}
