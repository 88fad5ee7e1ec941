package com.vallaza.catmap.base;

/**
 * Base of the secondary screens, which the user leaves by going back.
 */
public abstract class BaseSwipeBackActivity extends BaseActivity {
}
