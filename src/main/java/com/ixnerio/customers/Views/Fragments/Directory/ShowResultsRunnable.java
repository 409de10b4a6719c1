/*
 * Runnable that calls showResultsView on its fragment; applyResults posts it with a 4000 ms delay.
 */
package com.ixnerio.customers.Views.Fragments.Directory;

class ShowResultsRunnable implements Runnable {
    final DirectoryResultsFragment mFragment;

    ShowResultsRunnable(DirectoryResultsFragment fragment) {
        this.mFragment = fragment;
    }

    @Override
    public void run() {
        mFragment.showResultsView();
    }
}
