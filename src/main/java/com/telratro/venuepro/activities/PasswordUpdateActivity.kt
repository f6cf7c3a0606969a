package com.telratro.venuepro.activities

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.telratro.venuepro.R
import com.telratro.venuepro.api.AuthService
import com.telratro.venuepro.app.MyPreference
import com.telratro.venuepro.model.apiDataModel.ChangePassword
import io.github.inflationx.viewpump.ViewPumpContextWrapper

/**
 * Settings > Change password: the old password and the new one twice. The new one must pass the
 * rule that the sign-in screen applies; AuthService sends it and returns to the hub.
 */
class PasswordUpdateActivity : BaseActivity(), View.OnClickListener {

    /** UserLoginActivity's rule: 8 or more characters with a digit, a capital and a symbol. */
    private val passwordRule = Regex("^(?=.*[0-9])(?=.*[A-Z])(?=.*[@#\$%/!*?^&+=])(?=\\S+\$).{8,}\$")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_password_update)
        findViewById<TextView>(R.id.update_textView).setOnClickListener(this)
        findViewById<View>(R.id.imageBack_imageView).setOnClickListener(this)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    /**
     * Back closes the screen without checking any field.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.imageBack_imageView) {
            finish()
            return
        }
        val old = findViewById<EditText>(R.id.oldPassword_editText)
        val new = findViewById<EditText>(R.id.newPassword_editText)
        val confirm = findViewById<EditText>(R.id.confirmPassword_editText)
        // Only the first failing check sets an error, and the request is sent only when all three
        // pass. The clicked view is passed both as a View and as the TextView button.
        when {
            old.text.isEmpty() -> old.error = "Enter Old Password"
            // For example, "Abcdefg1!" passes. "abcdefg1!" fails for lack of a capital, "Abc1!" is
            // too short, and any whitespace fails.
            !passwordRule.matches(new.text) -> new.error = "Enter Valid Password"
            // Editable does not compare by content, so both fields are converted to String first.
            new.text.toString() != confirm.text.toString() -> confirm.error = "Passwords do not match"
            else -> AuthService(this).getChangePassword(
                ChangePassword(MyPreference(this).username, old.text.toString(), new.text.toString()),
                v, findViewById(R.id.Progress_bar), v as TextView
            )
        }
    }
}
