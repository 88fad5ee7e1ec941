package com.bigkoo.pickerview.model;

/** Stand-in for the bigkoo pickerview library's IPickerViewData: the text an option shows. */
public interface IPickerViewData {
    String getPickerViewText();
}
