package app.home.me.settings

import app.home.me.account.AccountPresenter

/** The Me page's pull-to-refresh: it reaches the sync through the page's account presenter. */
class SettingsPresenter(val presenter: AccountPresenter)
