/*
 * Keeps the selected equalizer preset checked. When the clicked view's id equals selectedPreset
 * and its checkbox was unchecked, it finds that preset's checkbox and checks it again. View ids
 * double as child indices into container.
 */
package com.ik.mp3.player.cutter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

final class PresetSelectListener implements View.OnClickListener{
    private final CheckBox checkBox;
    private final LinearLayout container;
    private EqualizerClass equalizer;
    
    PresetSelectListener(EqualizerClass equalizer, CheckBox checkBox, LinearLayout container) {
        this.equalizer = equalizer;
        this.checkBox = checkBox;
        this.container = container;
    }
    
    @Override
    public final void onClick(View v) {
        if (!this.checkBox.isChecked() && v.getId() == this.equalizer.selectedPreset) {
            // The checkbox is the second child of the first child of the preset's row in
            // container.
            CheckBox checkView = (CheckBox) ((LinearLayout) ((LinearLayout) this.container.getChildAt(this.equalizer.selectedPreset))
                    .getChildAt(0))
                    .getChildAt(1);
            this.equalizer.selectedPreset = v.getId();
            checkView.setChecked(true);
        }
    }
}
