package app.ui.base

/**
 * The base of the app's screens in this package (on the common one).
 */
abstract class BaseActivity : velrato.android.common.structure.presentation.base.BaseActivity()
