/*
 * Shows a list dialog that narrows province to city to school and hands the three chosen names to
 * the hosting activity. The province array and two name-keyed maps come from ParserCollegeXml2Map.
 * onSelection swaps the title and items of the same dialog in place, with step recording the level
 * and parentContents the list on screen. On levels 2 and 3 a back entry sits at index 0, so item
 * positions there are one above the data index.
 */
package com.dorsabex.wheelpick.lib;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dorsabex.wheelpick.lib.utils.ParserCollegeXml2Map;

import java.util.Map;

public class SchoolSelectorDialog extends DialogFragment implements MaterialDialog.ListCallback {
	
    public static interface SchoolSelectCallback {
        void onSchoolSelection(String province, String city, String school);
    }

    private SchoolSelectCallback mCallback;
    
    Context mcontext;
    private ParserCollegeXml2Map pcxm;
    
	private String[] mProviceDatas;
	private Map<String, String[]> mCitisDatasMap;
	private Map<String, String[]> mCollegeDatasMap;
    
    /**
     * Current level: 1 shows provinces, 2 the chosen province's cities, 3 the chosen city's
     * schools.
     */
    private int step=1;
    private int mCurProviceIntdex;
    private int mCurCityIntdex;
    private String mCurCity;
    
    private String backUpStep = "返回上一级";
    private String parentName = "中国";
    /**
     * Items currently shown; on levels 2 and 3 element 0 is backUpStep and the rest are copied
     * from the looked-up array.
     */
    private String[] parentContents;
    
    /**
     * Leaves the data unloaded; onAttach loads it when pcxm is still null.
     */
    public SchoolSelectorDialog(){
    }
    
    public SchoolSelectorDialog(Context con){
    	this.mcontext = con;
    	pcxm = new ParserCollegeXml2Map(mcontext);
		mProviceDatas = pcxm.getmProvinceDatas();
		mCitisDatasMap = pcxm.getmCitisDatasMap();
		mCollegeDatasMap = pcxm.getmCollegeDatasMap();
    	
    	step =1;
		parentContents = mProviceDatas;
    }
    
    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // autoDismiss(false) keeps the dialog open while item taps replace its list; the positive
        // button closes it through mButtonCallback instead.
        return new MaterialDialog.Builder(getActivity())
                .title(parentName)
                .items(parentContents)
                .itemsCallback(this)
                .callback(mButtonCallback)
                .autoDismiss(false)
                .positiveText("取消")
                .build();
    }

    @Override
    public void onSelection(MaterialDialog materialDialog, View view, int position, CharSequence charSequence) {
    	switch (step) {
		case 1:
			// The province level has no back entry, so position is the province index itself.
			mCurProviceIntdex = position;
			parentName = parentContents[position];
	         String[] cities = mCitisDatasMap.get(parentName);
	         // One extra slot for the back entry: a province with 3 cities gives 4 items, city j
	         // landing at j+1.
	         parentContents = new String[cities.length+1];
	         parentContents[0] = backUpStep;
		     for(int j=0;j<cities.length;j++){
		    	 parentContents[j+1] = cities[j];
		     }
			step = 2;
			MaterialDialog m  = (MaterialDialog) getDialog();
			m.setTitle(parentName);
			m.setItems(parentContents);
			break;

		case 2:
			MaterialDialog mCitiDia = (MaterialDialog) getDialog();
			if(position == 0){
				//切换到上一级菜单
				parentName = "中国";
				parentContents = new String[mProviceDatas.length];
				parentContents = mProviceDatas;
				mCitiDia.setTitle(parentName);
				mCitiDia.setItems(parentContents);
				mCitiDia.setSelectedIndex(mCurProviceIntdex);
				step = 1;
			}else{
				// Subtracts the back entry so the index matches the city array; it is shifted back
				// as mCurCityIntdex+1 when returning from the school level.
				mCurCityIntdex = position-1;
				mCurCity = parentContents[position];
				parentName = parentContents[position];
		         String[] schools = mCollegeDatasMap.get(parentName);
		         parentContents = new String[schools.length+1];
		         parentContents[0] = backUpStep;
			     for(int j=0;j<schools.length;j++){
			    	 parentContents[j+1] = schools[j];
			     }
				mCitiDia.setTitle(parentName);
				mCitiDia.setItems(parentContents);
				step = 3;
			}
			break;
			
		case 3:
			MaterialDialog msDia = (MaterialDialog) getDialog();
			if(position == 0){
				//切换到上一级菜单
				parentName = mProviceDatas[mCurProviceIntdex];
				String[] parentCities = mCitisDatasMap.get(parentName);
		         parentContents = new String[parentCities.length+1];
		         parentContents[0] = backUpStep;
			     for(int j=0;j<parentCities.length;j++){
			    	 parentContents[j+1] = parentCities[j];
			     }
			     step = 2;
				msDia.setTitle(parentName);
				msDia.setItems(parentContents);
				msDia.setSelectedIndex(mCurCityIntdex+1);
			}else{
				materialDialog.dismiss();
				// Province and city come from saved state, since parentContents holds only the
				// school list at this level.
				mCallback.onSchoolSelection(
						mProviceDatas[mCurProviceIntdex]
						, mCurCity
						, parentContents[position]);
			}
			break;
		default:
			break;
		}
    }

    private final MaterialDialog.ButtonCallback mButtonCallback = new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog materialDialog) {
                materialDialog.dismiss();
            }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement SchoolSelectCallback, or this cast throws
        // ClassCastException.
        mCallback = (SchoolSelectCallback) activity;
        if (pcxm == null) {
            mcontext = activity;
            pcxm = new ParserCollegeXml2Map(mcontext);
            mProviceDatas = pcxm.getmProvinceDatas();
            mCitisDatasMap = pcxm.getmCitisDatasMap();
            mCollegeDatasMap = pcxm.getmCollegeDatasMap();
            step = 1;
            parentContents = mProviceDatas;
        }
    }
	
}
