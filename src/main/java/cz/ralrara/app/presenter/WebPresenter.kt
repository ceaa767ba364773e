package cz.ralrara.app.presenter

import cz.ralrara.app.databinding.FragmentWebBinding
import cz.ralrara.app.presenter.base.BaseLoadingPresenter

/**
 * Presenter for loading html pages
 */
class WebPresenter(dataBinding: FragmentWebBinding) : BaseLoadingPresenter<FragmentWebBinding>(dataBinding)
