package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.model.ClassEntity
import kotlin.jvm.internal.Ref

class MediatorChangedObserver(
    val firstFlag: Ref.BooleanRef,
    val mediator: MediatorLiveData<*>,
    val secondFlag: Ref.BooleanRef,
    val thirdFlag: Ref.BooleanRef,
    val fourthFlag: Ref.BooleanRef,
    val fifthFlag: Ref.BooleanRef,
) : Observer<ClassEntity?> {
    override fun onChanged(o: ClassEntity?) {
        BookingMediatorUpdater.updateMediator(
            firstFlag = firstFlag,
            mediator = mediator,
            secondFlag = secondFlag,
            thirdFlag = thirdFlag,
            fourthFlag = fourthFlag,
            fifthFlag = fifthFlag,
            selectedClass = o
        )
    }
}
