/*
 * Part of the stand-in for the Caldroid fork that no registry serves (see CaldroidFragment): told
 * of the date the user taps.
 */
package com.caldroid;

import android.view.View;

import java.util.Date;

public abstract class CaldroidListener {
    public abstract void onSelectDate(Date date, View view);
}
