/*
 * Records one stats event after a typed query, chosen by what the address bar now holds compared
 * with lastInput.
 */
package com.uc.widget.titlebar;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.StatsModel;
import com.uc.util.text.StringUtils2;

public final class SearchStatsTracker {
	AddressInputView addressBar;
	boolean reported = true;
	String lastInput;

	long counter;
	String flagValue;
	
	public SearchStatsTracker(AddressInputView addressBar){
		this.addressBar = addressBar;
		flagValue = SettingFlags.getStringValue("C6A9FE2189B9435F98FBB015C3DC2546");
	}
	
	public void reportStats(){
		// Once an event is logged, reported blocks further ones; nothing is logged while lastInput
		// is empty.
		if(!reported && addressBar!=null && !StringUtils2.isEmpty(lastInput)){
			// Cleared input logs lr_053 and changed input logs lr_055; unchanged input logs
			// nothing and leaves reported false.
			if(StringUtils2.isEmpty(addressBar.getInputText())){
				reported = true;
				StatsModel.addCustomStats("lr_053");
			}else if(!lastInput.equals(addressBar.getInputText())){
				reported = true;
				StatsModel.addCustomStats("lr_055");
			}
		}
	}	
	
}
