/*
 * Close-button handler: any click calls finish on the EqualizerClass it was built with.
 */
package com.ik.mp3.player.cutter;

import android.view.View;

final class EqualizerCloseListener implements View.OnClickListener {
    private EqualizerClass equalizer;

    EqualizerCloseListener(final EqualizerClass equalizer) {
        this.equalizer = equalizer;
    }
    
	@Override
	public final void onClick(final View v) {
        equalizer.finish();
    }
}
