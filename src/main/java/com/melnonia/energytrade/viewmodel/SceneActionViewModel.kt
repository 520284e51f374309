/*
 * Holds the editing state for a scene action as observable LiveData fields kept by a ViewModel;
 * there are no methods, so callers set and observe each field directly.
 */
package com.melnonia.energytrade.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melnonia.energytrade.model.scene.ActionModel

class SceneActionViewModel : ViewModel(){
    /**
     * Each field starts with no value, so reading it gives null and observers get nothing until a
     * caller sets one.
     */
    var displayMode: MutableLiveData<Int> = MutableLiveData()
    var commitFlag: MutableLiveData<Boolean> = MutableLiveData()
    var currentPage: MutableLiveData<Int> = MutableLiveData()
    /**
     * The list is absent rather than empty until a caller posts one.
     */
    var existActionList: MutableLiveData<ArrayList<ActionModel>> = MutableLiveData()

    var sceneId: MutableLiveData<Int> = MutableLiveData()
    var actionType: MutableLiveData<Int> = MutableLiveData()
    var actionControl: MutableLiveData<Int> = MutableLiveData()
    var delayTime:  MutableLiveData<Int> = MutableLiveData()
    var noticeContent: MutableLiveData<String> = MutableLiveData()
    var applianceId: MutableLiveData<Int> = MutableLiveData()
    var actionDevName: MutableLiveData<String> = MutableLiveData()

}
