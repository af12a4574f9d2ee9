/*
 * Builds Android dialogs for an info message, a pulsing loader, single-text, name/surname and
 * address input, a two-button confirmation and date picking, and returns each one unshown, so the
 * caller decides when to call show(). Each builder makes a fresh Dialog with a fixed or
 * caller-given style, inflates a layout, fills views looked up by id, and wires the buttons so
 * that results reach a caller-supplied listener. The nested interfaces define those callbacks, and
 * the builders keep no state between calls. Confirm buttons dismiss before calling back, while the
 * skip buttons of the input dialogs call onSkip before dismissing.
 */
package com.lanrenor.utils

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StyleRes
import com.lanrenor.common.mvvm.BaseActivity
import com.lanrenor.streamlayersdk.R
import com.google.android.material.textfield.TextInputLayout
import java.util.Calendar

object DialogUtil {

    /**
     * Build a general info dialog more specified by texts
     */
    @JvmOverloads
    fun buildInfoDialog(
        activity: Activity,
        title: String?,
        description: String?,
        buttonText: String?,
        onConfirmClickListener: View.OnClickListener? = null
    ): Dialog {

        val dialog = Dialog(activity, R.style.SdkName_Dialog)
        // Android requires requestWindowFeature before setContentView and throws if content was
        // already added, so this order must be kept in every builder that uses it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_info_layout)

        val titleV = dialog.findViewById<TextView>(R.id.dialog_title)
        val descriptionV = dialog.findViewById<TextView>(R.id.dialog_description)

        // A null title hides the view so the layout collapses, but an empty string keeps an empty
        // visible view.
        if (title != null) {
            titleV.text = title
        } else {
            titleV.visibility = View.GONE
        }

        if (description != null) {
            descriptionV.text = description
        } else {
            descriptionV.visibility = View.GONE
        }

        val ok = dialog.findViewById<Button>(R.id.dialog_send)

        // With a null buttonText the layout's own label stays.
        if (buttonText != null) {
            ok.text = buttonText
        }

        // The dialog is dismissed before the callback runs, and the callback receives the clicked
        // button view.
        ok.setOnClickListener {
            dialog.dismiss()
            onConfirmClickListener?.onClick(it)
        }

        return dialog
    }

    /**
     *  Build loading dialog
     */
    fun buildLoaderDialog(
        activity: Activity,
        loaderText: String?
    ): Dialog {

        val dialog = Dialog(activity, R.style.SdkName_Dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_loader)
        val textV = dialog.findViewById<TextView>(R.id.loader_text)

        if (loaderText != null) {
            textV.text = loaderText
        }

        val loaderImage = dialog.findViewById<ImageView>(R.id.loading_img)
        // This scales from 1x to 1.2x on both axes, pivoting on the image centre (0.5 of its own
        // size).
        val pulseAnim = ScaleAnimation(
            1f,
            1.2f,
            1f,
            1.2f,
            Animation.RELATIVE_TO_SELF,
            0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        // INFINITE with REVERSE makes it alternate between growing and shrinking; at 180 ms per
        // leg, one full pulse takes 360 ms.
        pulseAnim.repeatCount = Animation.INFINITE
        pulseAnim.repeatMode = Animation.REVERSE
        pulseAnim.duration = 180

        // Starting on show and clearing on dismiss keeps the animation running only while the
        // dialog is visible. A Dialog holds one dismiss listener, so a caller that sets its own
        // replaces this cleanup.
        dialog.setOnShowListener {
            loaderImage.startAnimation(pulseAnim)
        }

        dialog.setOnDismissListener {
            loaderImage.clearAnimation()
        }

        return dialog
    }

    /**
     * Build input dialog
     */
    @JvmOverloads
    fun buildInputTextDialog(
        activity: BaseActivity,
        @StyleRes theme: Int = R.style.SdkName_Dialog,
        title: String,
        description: String,
        text: String?,
        hint: String?,
        inputType: Int,
        maxLength: Int,
        onTextInputDialogListener: OnTextInputDialogListener
    ): Dialog {

        // Kotlin callers that skip theme must pass the later arguments by name; @JvmOverloads
        // gives Java an overload without it.
        val dialog = Dialog(activity, theme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_input_text_layout)
        val titleV = dialog.findViewById<TextView>(R.id.dialog_title)
        val descriptionV = dialog.findViewById<TextView>(R.id.dialog_description)
        val editTextV = dialog.findViewById<EditText>(R.id.edit_text)
        editTextV.hint = hint
        editTextV.setText(text)
        editTextV.inputType = inputType
        // The LengthFilter caps typed and pasted input at maxLength characters and replaces any
        // filters set in the layout.
        editTextV.filters = arrayOf<InputFilter>(LengthFilter(maxLength))

        titleV.text = title
        descriptionV.text = description
        // This call is why the activity must be a BaseActivity rather than a plain Activity;
        // tapping the description passes that view to hideKeyboard.
        descriptionV.setOnClickListener {
            activity.hideKeyboard(it)
        }

        val send = dialog.findViewById<Button>(R.id.dialog_send)
        send.setOnClickListener {
            dialog.dismiss()
            // The text is passed as typed, without the trimming that the name and address dialogs
            // apply.
            onTextInputDialogListener.onTextInput(editTextV.text.toString())
        }

        val cancel = dialog.findViewById<Button>(R.id.dialog_cancel)
        cancel.setOnClickListener {
            onTextInputDialogListener.onSkip()
            dialog.dismiss()
        }

        return dialog
    }

    /**
     * Build name surname dialog
     */
    fun buildNameSurnameDialog(
        activity: Activity,
        @StyleRes theme: Int,
        title: String,
        description: String,
        nameHint: String?,
        surnameHint: String?,
        inputType: Int,
        onNameSurnameDialogListener: OnNameSurnameDialogListener

    ): Dialog {

        val dialog = Dialog(activity, theme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_name_surname_layout)
        val titleV = dialog.findViewById<TextView>(R.id.dialog_title)
        val descriptionV = dialog.findViewById<TextView>(R.id.dialog_description)
        val nameInput = dialog.findViewById<TextInputLayout>(R.id.name_input)
        val surnameInput = dialog.findViewById<TextInputLayout>(R.id.surname_input)
        // TextInputLayout.editText is nullable, so these safe calls do nothing if the layout holds
        // no EditText.
        nameInput.editText?.hint = nameHint
        surnameInput.editText?.hint = surnameHint
        nameInput.editText?.inputType = inputType
        surnameInput.editText?.inputType = inputType

        titleV.text = title
        descriptionV.text = description

        val send = dialog.findViewById<Button>(R.id.dialog_send)
        send.setOnClickListener {
            dialog.dismiss()

            // The lambda trims characters with codes up to 32 (space and control characters) from
            // both ends, so "  Ann\t" becomes "Ann".
            val name = nameInput.editText?.text.toString().trim { it <= ' ' }
            val surname = surnameInput.editText?.text.toString().trim { it <= ' ' }
            onNameSurnameDialogListener.onNameSurnameInput(name, surname)
        }

        val cancel = dialog.findViewById<Button>(R.id.dialog_cancel)
        cancel.setOnClickListener {
            onNameSurnameDialogListener.onSkip()
            dialog.dismiss()
        }

        return dialog
    }

    /**
     * Build address dialog
     */
    fun buildAddressDialog(
        activity: Activity,
        title: String,
        address: String,
        postal: String,
        city: String,
        addressDialogListener: AddressDialogListener,
        onDismissListener: DialogInterface.OnDismissListener
    ): Dialog {

        val dialog = Dialog(activity, R.style.SdkName_Dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_address_data)
        // The caller's listener fires on every dismissal, including both buttons and back-press or
        // outside taps, because all of them go through dismiss.
        dialog.setOnDismissListener(onDismissListener)

        val titleV = dialog.findViewById<TextView>(R.id.dialog_title)
        titleV.text = title

        val addressInput = dialog.findViewById<TextInputLayout>(R.id.address_input)
        val postalInput = dialog.findViewById<TextInputLayout>(R.id.postal_input)
        val cityInput = dialog.findViewById<TextInputLayout>(R.id.city_input)
        // The fields start with the given values, so the user edits existing data instead of
        // retyping it.
        addressInput.editText?.setText(address)
        postalInput.editText?.setText(postal)
        cityInput.editText?.setText(city)

        val send = dialog.findViewById<Button>(R.id.confirm)
        send.setOnClickListener {
            dialog.dismiss()

            val addressText = addressInput.editText?.text.toString().trim { it <= ' ' }
            val postalText = postalInput.editText?.text.toString().trim { it <= ' ' }
            val cityText = cityInput.editText?.text.toString().trim { it <= ' ' }
            addressDialogListener.onAddressFilled(addressText, postalText, cityText)
        }

        val cancel = dialog.findViewById<Button>(R.id.cancel)
        cancel.setOnClickListener {
            addressDialogListener.onSkip()
            dialog.dismiss()
        }

        return dialog
    }

    /**
     * Build confirmation dialog
     */
    fun buildConfirmationDialog(
        activity: Activity,
        title: String,
        description: String,
        cancelText: String?,
        confirmText: String?,
        onConfirmationDialogClickListener: OnConfirmationDialogClickListener
    ): Dialog {

        // Unlike the other builders, this one does not request FEATURE_NO_TITLE, so whether a
        // title bar shows depends on the style alone.
        val dialog = Dialog(activity, R.style.SdkName_Dialog)
        dialog.setContentView(R.layout.dialog_confirmation)
        val titleV = dialog.findViewById<TextView>(R.id.dialog_title)
        val descriptionV = dialog.findViewById<TextView>(R.id.dialog_description)

        titleV.text = title
        descriptionV.text = description

        val ok = dialog.findViewById<Button>(R.id.dialog_send)

        ok.setOnClickListener {
            dialog.dismiss()
            onConfirmationDialogClickListener.onConfirm()
        }

        if (confirmText != null) {
            ok.text = confirmText
        }

        val cancel = dialog.findViewById<Button>(R.id.dialog_cancel)
        if (cancelText != null) {
            cancel.text = cancelText
        }
        // Here dismiss runs before onCancel, the reverse of the skip order in the input dialogs.
        cancel.setOnClickListener {
            dialog.dismiss()
            onConfirmationDialogClickListener.onCancel()
        }

        return dialog
    }

    /**
     * Build date Picker dialog
     */

    @JvmOverloads
    fun buildDatePickerDialog(
        activity: Activity,
        calendar: Calendar = Calendar.getInstance(),
        onDatePickedListener: OnDatePickedListener
    ): Dialog {
        // The default calendar is created when the call is made, so the picker opens on the
        // current date. Calendar.MONTH is zero-based, so March opens as month 2.
        return DatePickerDialog(
            activity,
            R.style.SdkName_Dialog,
            DatePickerDialog.OnDateSetListener { datePicker, year, month, dayOfMonth ->
                onDatePickedListener.onDatePicked(year, month, dayOfMonth)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
    }

    /**
     * Receives the result of buildConfirmationDialog; the dialog is already dismissed when either
     * method runs.
     */
    interface OnConfirmationDialogClickListener {
        fun onConfirm()
        fun onCancel()
    }

    interface OnDatePickedListener {
        /**
         * month comes straight from DatePicker and is zero-based (0 to 11), the same as
         * Calendar.MONTH.
         */
        fun onDatePicked(year: Int, month: Int, day: Int)
    }

    /**
     * onTextInput gets the raw EditText content, which may be empty; onSkip runs while the dialog
     * is still showing.
     */
    interface OnTextInputDialogListener {
        fun onTextInput(text: String)
        fun onSkip()
    }

    /**
     * All three values are trimmed before onAddressFilled, and empty fields are passed as empty
     * strings.
     */
    interface AddressDialogListener {
        fun onAddressFilled(address: String, postal: String, city: String)
        fun onSkip()
    }

    /**
     * Both names arrive trimmed and may be empty, because nothing checks that the user filled them
     * in.
     */
    interface OnNameSurnameDialogListener {
        fun onSkip()
        fun onNameSurnameInput(name: String, surname: String)
    }
}
