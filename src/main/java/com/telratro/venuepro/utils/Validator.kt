/*
 * Validates Android form fields: each function checks one widget and returns true if it passes, or
 * shows an error and returns false, so a screen can run several checks before submitting. Most
 * error texts come from String.format with the caller's Message as the pattern and the field's
 * hint as its argument, so a "%s" slot receives the hint. Functions that take a TextInputLayout
 * clear its error and disable the error area on success, so an earlier message goes away once the
 * field is corrected. Spinner checks do not read the selection themselves; the caller passes the
 * selected label or index.
 */
package com.telratro.venuepro.utils

import android.graphics.Color
import android.text.TextUtils
import android.util.Patterns
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.Locale

class Validator {
    companion object {
        /**
         * Placeholder label: isValidationSpinner fails only when Message equals this text exactly,
         * case included.
         */
        private var spinnerName = "Select Category"
        private var spinnerSubName = "Select SubCategory"

        /*EditText Without TextInputLayout*/
        fun isValidationEditext(editText: EditText, Message: String): Boolean {
            // isBlank also rejects whitespace-only input such as "   ".
            if (editText.text.isBlank()) {
                editText.requestFocus()
                // For example, Message "Please enter %s" with hint "Name" gives "Please enter
                // Name"; a null hint is formatted as "null".
                editText.error = String.format(Locale.getDefault(), Message, editText.hint)
                return false
            }
            return true
        }

        /*EditText with TextInputLayout*/
        fun isValidationEditext(
            editText: TextInputEditText,
            layout: TextInputLayout,
            Message: String
        ): Boolean {
            // The blank test runs only when the text is non-null.
            if (editText.text != null && editText.text!!.isBlank()) {
                editText.requestFocus()
                layout.isErrorEnabled = true
                layout.error = String.format(Locale.getDefault(), Message, editText.hint)
                return false
            } else if (layout.counterMaxLength > 0) {
                if (editText.text!!.length > layout.counterMaxLength) {
                    editText.requestFocus()
                    layout.isErrorEnabled = true
                    layout.error =
                        String.format(Locale.getDefault(), "Length Exceeds", editText.hint)
                    return false
                }
            }

            // Success resets both the message and the error state, so a stale error from an
            // earlier call is removed.
            layout.error = null
            layout.isErrorEnabled = false
            return true
        }

        /*Edittext with Textlayout for Mobile*/
        fun isValidationEditextLength(
            editText: EditText,
            layout: TextInputLayout,
            Message: String
        ): Boolean {
            // Strips phone formatting before counting, e.g. "+1 (555) 123-4567" becomes
            // "15551234567", 11 characters.
            val changed = editText.text.toString()
                .replace("(", "")
                .replace(")", "")
                .replace("+", "")
                .replace(" ", "")
                .replace("-", "")
            // The range check runs only for non-blank input; blank input is handled below with its
            // own fixed message.
            if (!editText.text.isBlank())
            {
                // Accepts 9 to 13 characters inclusive, so 8 fails and 13 passes; unlike the
                // blank-field checks above, this branch does not request focus.
                if (changed.length < 9 || changed.length > 13)
                {
                    layout.isErrorEnabled = true
                    layout.error =
                        String.format(Locale.getDefault(), Message, editText.hint)
                    return false
                }
            }
            if (editText.text.isBlank()) {
                layout.isErrorEnabled = true
                layout.error =
                    String.format(Locale.getDefault(), "Please Enter Mobile Number", editText.hint)
                return false
            }
            layout.error = null
            layout.isErrorEnabled = false
            return true
        }

        /*Edittext Mobile Length Validation*/
        fun isValidationMobileLength(editText: EditText): Boolean {
            // Uses the same stripping as isValidationEditextLength but changes no UI.
            val changed = editText.text.toString()
                .replace("(", "")
                .replace(")", "")
                .replace("+", "")
                .replace(" ", "")
                .replace("-", "")
            // A blank field returns true, so this check treats the number as optional.
            return if (!editText.text.isBlank()) {
                changed.length >= 9 && changed.length <= 13
            } else {
                // Empty input counts as valid here.
                true
            }
        }

        /*Email Validation*/
        fun isValidEmail(target: CharSequence?): Boolean {
            // Null or empty input fails before the pattern is tried.
            return if (TextUtils.isEmpty(target)) {
                false
            } else {
                // matches() requires the whole string to fit the Android email pattern, so text
                // around an address fails.
                Patterns.EMAIL_ADDRESS.matcher(target).matches()
            }
        }

        /*EditText Count Validation*/
        fun isValidationCountEditext(editText: EditText, Message: String) : Boolean {
            // Non-numeric text fails; an empty field passes, and only values above 150
            // fail, so 150 itself is accepted.
            if(editText.text != null && editText.text.toString().length!=0 && (editText.text.toString()
                    .toIntOrNull() ?: Int.MAX_VALUE) > 150) {
                // The error is set on the EditText itself, not on a layout.
                editText.requestFocus()
                editText.error = String.format(Locale.getDefault(), Message, editText.hint)
                return false
            }
            return true
        }

        /*EditText Count Validation With InputLayout*/
        fun isValidationCountEditext(editText: TextInputEditText, layout: TextInputLayout, Message: String) : Boolean {
            // Unlike the plain EditText version, empty text fails here and the limit is exclusive:
            // 149 passes, 150 fails. Text that is not a number fails too.
            if(editText.text != null && (editText.text.toString().length != 0) && (editText.text.toString().toIntOrNull() ?: Int.MAX_VALUE) < 150){
                layout.error = null
                layout.isErrorEnabled = false
                return true
            }
            // Reached for null, empty or non-numeric text and for values of 150 or more.
            editText.requestFocus()
            layout.error = String.format(Locale.getDefault(), Message, editText.hint)
            layout.isErrorEnabled = true
            return false
        }

        /*TextView Validation*/
        fun isValidationTextView(textView: TextView, Message: String): Boolean {
            // Same blank rule as the plain EditText check, with the message built from the
            // TextView's hint.
            if (textView.text.isBlank()) {
                textView.requestFocus()
                textView.error = String.format(Locale.getDefault(), Message, textView.hint)
                return false
            }
            return true
        }

        /*Spinner Validation*/
        fun isValidationSpinner(
            editText: TextInputEditText,
            layout: TextInputLayout,
            Message: String
        ) : Boolean {
             // Only Message decides the result; editText supplies just the hint for formatting,
             // and focus is not moved.
             if(Message == spinnerName) {
                 layout.error = String.format(Locale.getDefault(), Message, editText.hint)
                 layout.isErrorEnabled = true
                 return false
            }
            layout.error = null
            layout.isErrorEnabled = false
            return true
        }

        /*Spinner Sub Category*/
        fun isValidationSpinnerSub(spinner1: Spinner?, Message: String) : Boolean {

            // Requires a non-null spinner, and the cast below requires the selected item view to
            // be a TextView.
            val errorText = spinner1!!.selectedView
            if(Message == spinnerSubName) {
                spinner1.requestFocus()
                (errorText as TextView).setTextColor(Color.RED)
                // The error text is the fixed string "error"; Message is used only for the
                // comparison.
                errorText.error = "error"
                return false
            }
            return true
        }

        /*Spinner Gender*/
        fun isValidationSpinnerGender(spinner1: Spinner?, spinnerValue: Int) : Boolean {

            val errorText = spinner1!!.selectedView
            // Index 0 counts as no choice, so the first item must be the placeholder.
            if(spinnerValue == 0) {
                spinner1.requestFocus()
                (errorText as TextView).setTextColor(Color.RED)
                errorText.error = "error"
                return false
            }
            return true
        }

        /*Spinner Country*/
        fun isValidationSpinnerCountry(spinner1: Spinner?, Message: String) : Boolean {

            val errorText = spinner1!!.selectedView
            // The placeholder text is compared literally, case-sensitive.
            if(Message == "Select Country") {
                spinner1.requestFocus()
                (errorText as TextView).setTextColor(Color.RED)
                errorText.error = "error"
                return false
            }
            return true
        }

        /*Spinner State*/
        fun isValidationSpinnerState(spinner1: Spinner?, Message: String) : Boolean {

            val errorText = spinner1!!.selectedView
            // Same pattern as the country check, with "Select State" as the placeholder.
            if(Message == "Select State") {
                spinner1.requestFocus()
                (errorText as TextView).setTextColor(Color.RED)
                errorText.error = "error"
                return false
            }
            return true
        }

        /*Spinner City*/
        fun isValidationSpinnerCity(spinner1: Spinner?, Message: String) : Boolean {

            val errorText = spinner1!!.selectedView
            // Same pattern, with "Select City" as the placeholder.
            if(Message == "Select City") {
                spinner1.requestFocus()
                (errorText as TextView).setTextColor(Color.RED)
                errorText.error = "error"
                return false
            }
            return true
        }
    }
}
