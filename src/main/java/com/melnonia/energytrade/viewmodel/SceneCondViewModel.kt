/*
 * Holds the editing state for a scene condition as observable LiveData fields kept by a ViewModel.
 * Like the action ViewModel, it has no methods, so screens write and observe each field directly.
 * No field has a starting value.
 */
package com.melnonia.energytrade.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melnonia.energytrade.model.scene.ConditionModel

class SceneCondViewModel : ViewModel(){

    /**
     * The value is null until set, so reading it as a plain Boolean needs a null check.
     */
    var isAutoFlag: MutableLiveData<Boolean> = MutableLiveData()
    var commitFlag: MutableLiveData<Boolean> = MutableLiveData()
    var currentPage: MutableLiveData<Int> = MutableLiveData()
    /**
     * Reads null, not an empty list, until a caller posts one.
     */
    var existCondList: MutableLiveData<ArrayList<ConditionModel>> = MutableLiveData()

    /**
     * These fields are vars, so swapping in a new LiveData object leaves observers of the old
     * object without later updates.
     */
    var condSceneId: MutableLiveData<Int> = MutableLiveData()
    var condControlMode: MutableLiveData<Int> = MutableLiveData()
    var condControlType: MutableLiveData<Int> = MutableLiveData()
    var condControlOperator: MutableLiveData<Int> = MutableLiveData()
    /**
     * The only numeric field typed Double; every other numeric field here is Int.
     */
    var condControlVal: MutableLiveData<Double> = MutableLiveData()
    var condDevType: MutableLiveData<Int> = MutableLiveData()
    var condControlTime:  MutableLiveData<Int> = MutableLiveData()
    var condEffectTime:  MutableLiveData<Int> = MutableLiveData()
    var condExpireTime:  MutableLiveData<Int> = MutableLiveData()
    var condControlMpid:  MutableLiveData<Int> = MutableLiveData()
    var condDayOfWeek:  MutableLiveData<Int> = MutableLiveData()
    var condDataNo:  MutableLiveData<Int> = MutableLiveData()
    var condDevName:  MutableLiveData<String> = MutableLiveData()
    var condControlDevType:  MutableLiveData<Int> = MutableLiveData()
    var condControlDevName:  MutableLiveData<String> = MutableLiveData()
    var condSceneMode: MutableLiveData<Int> = MutableLiveData()


}
