/*
 * Starts the shared borrow flow on creation, with no answer id and a borrow code of the
 * own-vehicle type that is built anew on each read.
 */
package cz.ralrara.app.presenter

import cz.ralrara.app.api.model.bike.BorrowCode
import cz.ralrara.app.databinding.FragmentBorrowOwnVehicleBinding

class BorrowOwnVehiclePresenter(dataBinding: FragmentBorrowOwnVehicleBinding) : BaseBorrowPresenter<FragmentBorrowOwnVehicleBinding>(dataBinding) {

	override fun onCreate() {
		super.onCreate()

		borrowBike(null)
	}

	override val borrowCode: BorrowCode?
		get() = BorrowCode(BorrowCode.Type.OWN_VEHICLE.value, "123456")
}
