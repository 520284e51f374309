/*
 * Sorts appliance records by dl, highest first: swapping the arguments of Double.compare reverses
 * the order, so 5.0 comes before 3.2.
 */
package com.melnonia.energytrade.utils;

import com.melnonia.energytrade.model.AnalysisApplianceModel;

import java.util.Comparator;

/**
 * 用电器能耗排行：按用电量dl从高到低排序
 */
public class ApplianceSortComparator implements Comparator<AnalysisApplianceModel> {

    @Override
    public int compare(AnalysisApplianceModel o1, AnalysisApplianceModel o2) {
        return Double.compare(o2.getDl(), o1.getDl());
    }
}
