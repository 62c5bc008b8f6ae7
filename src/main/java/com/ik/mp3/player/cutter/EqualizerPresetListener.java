/*
 * Applies an equalizer preset when its checkbox is ticked, keeping one preset checked at a time.
 * The checkbox id is both the preset number passed to MainPlayService.equalizer and the row index
 * in presetContainer, so the rows must stay in preset order. The chosen preset, its name and each
 * band's resulting level are saved through EqualizerClass.prefEditor, and then the equalizer
 * controls are refreshed.
 */
package com.ik.mp3.player.cutter;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

final class EqualizerPresetListener implements CompoundButton.OnCheckedChangeListener
{	

	private final LinearLayout presetContainer;
	private EqualizerClass equalizer;
	
	EqualizerPresetListener(EqualizerClass equalizer,LinearLayout presetContainer)
	{
		this.equalizer = equalizer;
		this.presetContainer=presetContainer;
	}

	@Override
	public final void onCheckedChanged(CompoundButton checkBoxView, boolean ischecked) {
		try
		{
			try
			{
				CheckBox checkbox;
				System.out.println("Checked: "+ischecked);
				
				// Unchecking the old box below re-enters this listener with false, and that call
				// stops here.
				if(ischecked==false)
					return;
					
				if(checkBoxView.getId() == equalizer.selectedPreset)
					return;
				
				// Under each row's first child, the checkbox is child 1 and the name TextView sits
				// inside child 0.
				try
				{
						// uncheck the previously selected preset
						checkbox = (CheckBox)((LinearLayout)((LinearLayout)presetContainer.getChildAt(equalizer.selectedPreset)).getChildAt(0))
								.getChildAt(1);
						checkbox.setChecked(false);
						if(MainPlayService.equalizer != null)
						{
							(MainPlayService.equalizer).usePreset((short)checkBoxView.getId());
							equalizer.selectedPreset = checkBoxView.getId();
							EqualizerClass.prefEditor.putInt("presetvalue", checkBoxView.getId());
							
							
							
							TextView presetName = (TextView)((LinearLayout)((LinearLayout)((LinearLayout)presetContainer.getChildAt(checkBoxView.getId()))
									.getChildAt(0)).getChildAt(0)).getChildAt(0);
							
							EqualizerClass.prefEditor.putString("presetname", presetName.getText().toString());
							EqualizerClass.presetsButton.setText(presetName.getText().toString());
							
							for(short i=0;i<equalizer.bandCount;i++)
							{
								if(MainPlayService.equalizer != null)
								{
									// Levels are read back after usePreset, so the saved sliders
									// hold the preset's own values, in millibels.
									final short level = (MainPlayService.equalizer).getBandLevel(i);
									EqualizerClass.prefEditor.putInt("slider"+i, level);
								}

							}
							EqualizerClass.prefEditor.commit();
							
						}
						// Runs even when the service has no equalizer.
						equalizer.refreshControls();
				}
				catch (Exception e) {
					
					e.printStackTrace();
				}
			}
			catch (Exception e) {
			
			}
		}catch (NoClassDefFoundError e) {
			
		}
	}

}
