/*
 * A compound LinearLayout showing an "any type" option followed by one icon button per vehicle
 * type, with a name/description pair and a save button. Callers supply the types through
 * setVehicleTypes and the current choice through setSelectedVehicleType. Tapping an option does
 * not change the selection here; it only reports the tapped type, or null for "any", through
 * onChange. The save button reports the stored selection through onClose. The map's iteration
 * order fixes each button's child position, which getOptionValue relies on.
 */
package cz.ralrara.app.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import cz.ralrara.app.R
import cz.ralrara.app.api.model.map.VehicleType
import cz.ralrara.app.utils.toPx
/**
 * Each access runs findViewById again; nothing is cached.
 */
private val View.txt_vehicle_type_name: android.widget.TextView get() = findViewById(R.id.txt_vehicle_type_name)
private val View.txt_vehicle_type_description: android.widget.TextView get() = findViewById(R.id.txt_vehicle_type_description)
private val View.btn_vehicle_type_filter_save: View get() = findViewById(R.id.btn_vehicle_type_filter_save)
private val View.vehicle_type_filter_buttons_wrapper: LinearLayout get() = findViewById(R.id.vehicle_type_filter_buttons_wrapper)

class VehicleTypeFilterView : LinearLayout {

	// The highlight only moves if the receiver then calls setSelectedVehicleType.
	var onChange: ((VehicleTypeFilterView, VehicleType?) -> Unit)? = null
	var onClose: ((VehicleTypeFilterView, VehicleType?) -> Unit)? = null

	constructor(context: Context) : super(context) {
		init(context, null)
	}

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
		init(context, attrs)
	}

	constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
		init(context, attrs)
	}

	private var vehicleTypes: Map<String, VehicleType> = mapOf()

	private fun init(context: Context, attrs: AttributeSet?) {
		LayoutInflater.from(context).inflate(R.layout.view_vehicle_type_filter, this, true)
		// Both the stored and the new map are empty here, so no views are removed or added.
		setVehicleTypes(emptyMap())
		setSelectedVehicleType(null)

		val anyLabel = txt_vehicle_type_name
		anyLabel.text = context.getString(R.string.vehicle_type_filter_any_name)

		val anyDescription = txt_vehicle_type_description
		anyDescription.text = context.getString(R.string.vehicle_type_filter_any_description)

		getOptionValue(null).setOnClickListener {
			onChange?.invoke(this, null)
		}

		btn_vehicle_type_filter_save.setOnClickListener {
			onClose?.invoke(this, selectedVehicleType)
		}
	}

	fun setVehicleTypes(vehicleTypes: Map<String, VehicleType>) {
		// Index 0, the "any" option, is kept. Only the previous map's count of buttons is removed,
		// so with 3 old types children 1 to 3 go.
		vehicle_type_filter_buttons_wrapper.removeViews(1, this.vehicleTypes.size)

		for ((_, type) in vehicleTypes) {
			val view = createOptionView(type)
			vehicle_type_filter_buttons_wrapper.addView(view)
			markUnselected(view)
		}

		this.vehicleTypes = vehicleTypes
	}

	private var selectedVehicleType: VehicleType? = null

	fun setSelectedVehicleType(newType: VehicleType?) {
		// Re-selecting the current type leaves the highlight and texts untouched.
		if (newType == selectedVehicleType) {
			return
		}

		// The old option must be looked up before selectedVehicleType is overwritten at the end.
		val selectedOption = getOptionValue(selectedVehicleType)
		val newSelectedOption = getOptionValue(newType)
		// Color.parseColor throws IllegalArgumentException for a color string it cannot parse.
		val color = if (newType == null) ContextCompat.getColor(context, R.color.base_pink) else Color.parseColor(newType.color)

		markUnselected(selectedOption)
		markSelected(newSelectedOption, color)

		txt_vehicle_type_name.text = newType?.name ?: context.getString(R.string.vehicle_type_filter_any_name)
		txt_vehicle_type_description.text = newType?.description ?: context.getString(R.string.vehicle_type_filter_any_description)

		selectedVehicleType = newType
	}

	private fun createOptionView(vehicleType: VehicleType): ImageView {
		val view = ImageView(context)
		view.layoutParams = ViewGroup.MarginLayoutParams(
			(48).toPx,
			(48).toPx
		).apply {
			setMargins((8).toPx, (8).toPx, (8).toPx, (8).toPx)
		}

		val bg = ContextCompat.getDrawable(view.context, R.drawable.border_vehicle_type_filter) as GradientDrawable
		// The border takes the type's color, and the caller then grays it through markUnselected.
		bg.setStroke((1).toPx, Color.parseColor(vehicleType.color))
		view.background = bg

		view.setPadding((6).toPx, (14).toPx,(6).toPx, (14).toPx)

		// Glide loads the icon asynchronously, so the ImageView can be without a drawable for a
		// while.
		Glide.with(view.context).load(vehicleType.icon).into(view)

		view.setOnClickListener {
			onChange?.invoke(this, vehicleType)
		}

		return view
	}

	// the first child is the "any type" option, vehicle types follow it
	private fun getOptionValue(vehicleType: VehicleType?): View {
		// For types a, b, c, type b gives index 1 + 1 = 2. A type missing from the map gives -1 +
		// 1 = 0, the "any" option.
		return vehicle_type_filter_buttons_wrapper.getChildAt(
			if (vehicleType == null) 0 else vehicleTypes.values.indexOf(vehicleType) + 1
		)
	}

	private fun markSelected(view: View, color: Int) {
		// Full opacity marks the selection; unselected options are dimmed to 0.4.
		view.alpha = 1.0f
		(view.background as GradientDrawable?)?.setStroke((1).toPx, color)
		if (view is ImageView) {
			// The icon may still be loading, and then the view has no drawable yet.
			view.drawable?.clearColorFilter()
		}
	}

	private fun markUnselected(view: View) {
		// The gray stroke replaces whatever color the option's border had before.
		view.alpha = 0.4f
		(view.background as GradientDrawable?)?.setStroke((1).toPx, Color.parseColor("#c6c6c6"))
	}
}
