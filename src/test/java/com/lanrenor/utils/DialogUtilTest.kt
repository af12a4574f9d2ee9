/*
 * Tests each DialogUtil builder inside the activity that SdkStart.start() opens. A test builds a
 * dialog and shows it through open, which also checks the dialog's theme. It then reads texts from
 * the dialog's views, clicks its buttons and records listener calls as strings in got, so one
 * assertion at the end checks both which callbacks ran and their order. idle drains the paused
 * main looper, so shows, dismissals and posted dismiss messages have run before anything is
 * checked.
 */
package com.lanrenor.utils

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import android.text.InputType
import android.view.ContextThemeWrapper
import android.view.View
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.lanrenor.SdkStart
import com.lanrenor.common.mvvm.BaseActivity
import com.lanrenor.streamlayersdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class DialogUtilTest {

    private lateinit var activity: BaseActivity
    /**
     * Callback log shared by the listeners of a test; JUnit makes a new instance per test, so it
     * starts empty each time.
     */
    private val got = mutableListOf<String>()

    @Before
    fun startSdk() {
        // Dialogs need this activity as their context, and each test builds from it.
        activity = SdkStart.start()
    }

    /** Checks the SdkName.Dialog style, shows [dialog] and returns it. */
    private fun open(dialog: Dialog): Dialog {
        // The cast requires the dialog's context to be a ContextThemeWrapper, whose themeResId is
        // the theme the builder applied.
        assertEquals(R.style.SdkName_Dialog, (dialog.context as ContextThemeWrapper).themeResId)
        dialog.show()
        // Lets the queued show work run before the caller inspects the views.
        idle()
        return dialog
    }

    /**
     * Runs every task queued on the main looper; Robolectric does not run them until asked.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Dialog.click(id: Int) = findViewById<View>(id).performClick()
    /**
     * The !! makes the test fail at once if the TextInputLayout wraps no EditText.
     */
    private fun Dialog.field(id: Int) = findViewById<TextInputLayout>(id).editText!!

    @Test
    fun infoDialogHidesNullTextsAndDismissesBeforeCallback() {
        // lateinit lets the callback read the dialog, which is assigned only after the builder
        // returns; the callback runs later, on click, so the variable is set by then.
        lateinit var dialog: Dialog
        dialog = open(DialogUtil.buildInfoDialog(activity, "Title", null, "Got it") {
            got += "showing=${dialog.isShowing}"
        })
        assertEquals("Title", dialog.text(R.id.dialog_title))
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.dialog_description).visibility)
        assertEquals("Got it", dialog.text(R.id.dialog_send))
        dialog.click(R.id.dialog_send)
        // The callback saw isShowing false, so the dialog is dismissed before the callback is
        // invoked.
        assertEquals(listOf("showing=false"), got)

        // A null title hides the title view, a null button text falls back to "OK", and a null
        // callback still lets the button dismiss.
        val other = open(DialogUtil.buildInfoDialog(activity, null, "Text", null))
        assertEquals(View.GONE, other.findViewById<View>(R.id.dialog_title).visibility)
        assertEquals(View.VISIBLE, other.findViewById<View>(R.id.dialog_description).visibility)
        assertEquals("Text", other.text(R.id.dialog_description))
        assertEquals("OK", other.text(R.id.dialog_send))
        other.click(R.id.dialog_send)
        assertFalse(other.isShowing)
    }

    @Test
    fun loaderShowsTextAndPulsesWhileShown() {
        val dialog = open(DialogUtil.buildLoaderDialog(activity, "Please wait"))
        assertEquals("Please wait", dialog.text(R.id.loader_text))
        val image = dialog.findViewById<ImageView>(R.id.loading_img)
        assertNotNull(image.drawable)
        // INFINITE means the pulse repeats for as long as the dialog is shown.
        assertEquals(Animation.INFINITE, image.animation.repeatCount)
        dialog.dismiss()
        idle()
        // After dismissal the animation is cleared from the image.
        assertNull(image.animation)
    }

    @Test
    fun inputTextDialogCapsLengthSendsTextAndSkips() {
        val listener = object : DialogUtil.OnTextInputDialogListener {
            override fun onTextInput(text: String) { got += text }
            override fun onSkip() { got += "skip" }
        }
        val type = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
        val dialog = open(DialogUtil.buildInputTextDialog(activity, title = "T", description = "D", text = "Zag",
            hint = "City", inputType = type, maxLength = 5, onTextInputDialogListener = listener))
        val edit = dialog.findViewById<EditText>(R.id.edit_text)
        assertEquals("T", dialog.text(R.id.dialog_title))
        assertEquals("City", edit.hint.toString())
        assertEquals("Zag", edit.text.toString())
        assertEquals(type, edit.inputType)
        val imm = activity.getSystemService(InputMethodManager::class.java)
        // The keyboard is opened first so that the click on the description can be seen to hide
        // it.
        imm.showSoftInput(edit, 0)
        dialog.click(R.id.dialog_description)
        assertFalse(shadowOf(imm).isSoftInputVisible)
        // "Zagreb" has 6 characters and maxLength is 5, so the listener receives "Zagre" (checked
        // at the end).
        edit.setText("Zagreb")
        dialog.click(R.id.dialog_send)
        assertFalse(dialog.isShowing)

        // Null text and hint must be accepted; cancel then reports onSkip.
        val other = open(DialogUtil.buildInputTextDialog(activity, title = "T", description = "D", text = null,
            hint = null, inputType = type, maxLength = 5, onTextInputDialogListener = listener))
        other.click(R.id.dialog_cancel)
        assertFalse(other.isShowing)
        assertEquals(listOf("Zagre", "skip"), got)
    }

    @Test
    fun nameSurnameDialogTrimsValuesAndSkips() {
        val listener = object : DialogUtil.OnNameSurnameDialogListener {
            override fun onNameSurnameInput(name: String, surname: String) { got += "$name|$surname" }
            override fun onSkip() { got += "skip" }
        }
        // Builds the dialog fresh for each half of the test, passing the style explicitly.
        fun build() = open(DialogUtil.buildNameSurnameDialog(activity, R.style.SdkName_Dialog, "T", "D",
            "Name", "Surname", InputType.TYPE_CLASS_TEXT, listener))
        val dialog = build()
        assertEquals("D", dialog.text(R.id.dialog_description))
        // TextInputLayout's getHint override hides the EditText's own hint, the one it draws
        assertEquals(listOf("Name", "Surname"), listOf(R.id.name_input, R.id.surname_input)
            .map { ReflectionHelpers.getField<CharSequence>(dialog.field(it), "mHint").toString() })
        // Leading and trailing spaces, tabs and newlines must be trimmed, which gives
        // "Ana|Horvat".
        dialog.field(R.id.name_input).setText(" Ana\t")
        dialog.field(R.id.surname_input).setText("\n Horvat ")
        dialog.click(R.id.dialog_send)
        assertFalse(dialog.isShowing)

        val other = build()
        other.click(R.id.dialog_cancel)
        assertFalse(other.isShowing)
        assertEquals(listOf("Ana|Horvat", "skip"), got)
    }

    @Test
    fun addressDialogHandsFieldsToListenerAndSkips() {
        val listener = object : DialogUtil.AddressDialogListener {
            override fun onAddressFilled(address: String, postal: String, city: String) { got += "$address|$postal|$city" }
            override fun onSkip() { got += "skip" }
        }
        // The dismiss listener logs "dismissed", so the log also shows when dismissal happens
        // relative to the callbacks.
        fun build() = open(DialogUtil.buildAddressDialog(activity, "Where", "Ilica 1", "10000", "Zagreb", listener,
            DialogInterface.OnDismissListener { got += "dismissed" }))
        val dialog = build()
        assertEquals("Where", dialog.text(R.id.dialog_title))
        assertEquals("Ilica 1", dialog.field(R.id.address_input).text.toString())
        assertEquals("10000", dialog.field(R.id.postal_input).text.toString())
        // Only the city is changed; address and postal keep their prefilled values, and the spaces
        // around " Split " are expected to be trimmed.
        dialog.field(R.id.city_input).setText(" Split ")
        dialog.click(R.id.confirm)
        // Dialog delivers onDismiss through a message on the main looper, so idle is needed before
        // "dismissed" is logged.
        idle()
        assertFalse(dialog.isShowing)

        val other = build()
        other.click(R.id.cancel)
        idle()
        assertFalse(other.isShowing)
        // On both confirm and cancel, the address callback runs before the dismiss listener.
        assertEquals(listOf("Ilica 1|10000|Split", "dismissed", "skip", "dismissed"), got)
    }

    @Test
    fun confirmationDialogUsesTextsAndCallsBack() {
        val listener = object : DialogUtil.OnConfirmationDialogClickListener {
            override fun onConfirm() { got += "confirm" }
            override fun onCancel() { got += "cancel" }
        }
        val dialog = open(DialogUtil.buildConfirmationDialog(activity, "T", "Sure?", "No", "Yes", listener))
        assertEquals("Sure?", dialog.text(R.id.dialog_description))
        assertEquals("No", dialog.text(R.id.dialog_cancel))
        assertEquals("Yes", dialog.text(R.id.dialog_send))
        dialog.click(R.id.dialog_send)
        assertFalse(dialog.isShowing)

        // Null button texts fall back to "Cancel" and "Confirm".
        val other = open(DialogUtil.buildConfirmationDialog(activity, "T", "Sure?", null, null, listener))
        assertEquals("Cancel", other.text(R.id.dialog_cancel))
        assertEquals("Confirm", other.text(R.id.dialog_send))
        other.click(R.id.dialog_cancel)
        assertFalse(other.isShowing)
        assertEquals(listOf("confirm", "cancel"), got)
    }

    @Test
    fun datePickerHandsPickedDateToListener() {
        // Calendar months are zero-based: MARCH is 2, which is why the picker is expected to show
        // 2.
        val start = Calendar.getInstance().apply { set(2021, Calendar.MARCH, 15) }
        // The cast requires the builder to return a DatePickerDialog.
        val dialog = open(DialogUtil.buildDatePickerDialog(activity, start, object : DialogUtil.OnDatePickedListener {
            override fun onDatePicked(year: Int, month: Int, day: Int) { got += "$year-$month-$day" }
        })) as DatePickerDialog
        assertEquals(listOf(2021, 2, 15), dialog.datePicker.run { listOf(year, month, dayOfMonth) })
        // JANUARY is 0, and the listener logs "2022-0-31", so the month is passed on zero-based
        // with no +1.
        dialog.datePicker.updateDate(2022, Calendar.JANUARY, 31)
        // The positive button delivers the picked date to the listener and closes the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(listOf("2022-0-31"), got)
        assertFalse(dialog.isShowing)
    }
}
