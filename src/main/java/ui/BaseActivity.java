package ui;

import app.listeners2.BaseThemedActivity;

/** The base of NewVideoCallActivity: the app's themed activity (BaseThemedActivity). */
public abstract class BaseActivity extends BaseThemedActivity {
}
