package com.elrevio.freeid21;

public interface OnHomePressedListener {
    public void onHomePressed();
    public void onHomeLongPressed();
}
