/*
 * Deferred step of the copy flow that opens the copy dialog with the preview row's current text.
 */
package com.rennerel.instagramfontt.Adapter;

class PreviewCopyDelayRunnable implements Runnable {
    final PreviewCopyClickListener outer;

    PreviewCopyDelayRunnable(PreviewCopyClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.outer.owner.copy_dailouge(outer.outer.holder.text.getText().toString());
    }
}
