/*
 * Runs the login screen: it swings the logo back and forth, then tries an automatic login from the
 * mobile number and password hash saved in private preferences within the last 30 days. Both the
 * automatic path and the login button first check fixed admin credentials, then query the
 * StudentData Firestore collection for a document matching both the number and the PBKDF2 hash
 * from passwordHash. On success they save the current time, number and hash, which restarts the
 * 30-day window, and open the admin dashboard or the student home screen with the number in the
 * MOBILE_NUMBER extra. sharedPreferences must be set in onCreate before autoLogin or handleLogin
 * read it.
 */
package com.example.padhloyaar

import android.animation.ObjectAnimator
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.firebase.firestore.FirebaseFirestore
import java.util.concurrent.TimeUnit
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

class MainActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before autoLogin runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_main)

        // Initialize SharedPreferences
        sharedPreferences = getSharedPreferences("user_preferences", MODE_PRIVATE)

        // Find the ImageView
        val imageView = findViewById<ImageView>(R.id.imageViewLogin)

        // Create a rotation animation
        val rotateAnimation = ObjectAnimator.ofFloat(imageView, "rotation", -10f, 10f).apply {
            // With INFINITE and REVERSE, the logo turns from -10 to 10 degrees over 3 seconds,
            // then back, for as long as the activity lives.
            duration = 3000 // Animation duration in milliseconds
            repeatCount = ObjectAnimator.INFINITE // Repeat infinitely
            repeatMode = ObjectAnimator.REVERSE // Reverse after each repeat
            interpolator = LinearInterpolator() // Set the interpolator for smooth animation
        }

        // Start the animation
        rotateAnimation.start()

        // Check if user is already logged in
        autoLogin()

        // Handle window insets for padding
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Padding the root by the system bar insets keeps content out from under the bars that
            // enableEdgeToEdge draws over; returning the insets unchanged lets child views see
            // them too.
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }

    /**
     * Decides from the saved timestamp alone. Saved 10 days ago gives 10 days, which is within 30,
     * so the credentials are checked; 31 days clears everything. A missing key reads as 0 and also
     * clears. A valid time with an empty number or password does nothing and leaves preferences as
     * they are.
     */
    private fun autoLogin() {
        val lastLoginTime = sharedPreferences.getLong("lastLoginTime", 0L)
        val storedMobileNumber = sharedPreferences.getString("mobileNumber", "")
        val storedPassword = sharedPreferences.getString("password", "")

        if (lastLoginTime != 0L) {
            val currentTime = System.currentTimeMillis()
            val timeSinceLastLogin = currentTime - lastLoginTime
            // 30 days is 2,592,000,000 ms.
            val loginValidity = TimeUnit.DAYS.toMillis(30) // 30 days limit

            // If the device clock is set back before the saved time, the difference is negative
            // and still passes this check.
            if (timeSinceLastLogin <= loginValidity) {
                // User is considered logged in, verify credentials with Firestore
                if (!storedMobileNumber.isNullOrEmpty() && !storedPassword.isNullOrEmpty()) {
                    loginWithStoredCredentials(storedMobileNumber, storedPassword)
                }
            } else {
                // Auto-login expired, clear shared preferences
                sharedPreferences.edit().clear().apply()
            }
        } else {
            // No previous login, clear shared preferences
            sharedPreferences.edit().clear().apply()
        }
    }

    /**
     * Here password is the saved hash, not typed text, so the admin branch compares it with the
     * hash of the admin number and "admin", as written by handleLogin. The hex hash has no
     * whitespace, so trim leaves it unchanged in the query.
     */
    private fun loginWithStoredCredentials(mobileNumber: String, password: String) {
        val firestore = FirebaseFirestore.getInstance()

        // Check for admin login
        if (mobileNumber == "1234567890" && password == passwordHash(mobileNumber, "admin")) {
            // Admin login successful
            Toast.makeText(this, "Admin Login Successful!", Toast.LENGTH_SHORT).show()
            // Update SharedPreferences after successful login
            val editor = sharedPreferences.edit()
            // Rewriting the time on each automatic login slides the 30-day window forward.
            editor.putLong("lastLoginTime", System.currentTimeMillis())
            editor.putString("mobileNumber", mobileNumber)
            editor.putString("password", password)
            editor.apply()

            val intent = Intent(this, DashboardActivity::class.java)
            intent.putExtra("MOBILE_NUMBER", mobileNumber)
            startActivity(intent)
            // Finishing removes the login screen from the back stack, so Back from the next screen
            // does not return here.
            finish() // Close the current activity
            return
        }

        // Check for student login
        firestore.collection("StudentData")
            .whereEqualTo("mobileNumber", mobileNumber.trim())
            .whereEqualTo("password", password.trim())
            .get()
            .addOnSuccessListener { documents ->
                if (!documents.isEmpty) {
                    // Student login successful
                    Toast.makeText(this, "Student Login Successful!", Toast.LENGTH_SHORT).show()
                    // Update SharedPreferences after successful login
                    val editor = sharedPreferences.edit()
                    editor.putLong("lastLoginTime", System.currentTimeMillis())
                    editor.putString("mobileNumber", mobileNumber)
                    editor.putString("password", password)
                    editor.apply()

                    val intent = Intent(this, HomeActivity::class.java)
                    intent.putExtra("MOBILE_NUMBER", mobileNumber)
                    startActivity(intent)
                    finish() // Close the current activity
                } else {
                    // Clear stored values in case of failure
                    sharedPreferences.edit().clear().apply()
                    // With preferences cleared, the next start finds no lastLoginTime and simply
                    // shows the form.
                    Toast.makeText(this, "Invalid login credentials", Toast.LENGTH_SHORT).show()
                }
            }
            .addOnFailureListener { exception ->
                // The request failed, not the credentials: the saved login stays for the next start
                Toast.makeText(this, "Error: ${exception.message}", Toast.LENGTH_SHORT).show()
            }
    }


    /**
     * Finds both fields through the root view of the clicked View. Every exit, whether validation
     * failure, admin, query result or query error, dismisses the loader.
     */
    fun handleLogin(view: View) {
        val loader = LoaderDialog(view.context)
        loader.show()

        val mobileNumberEditText = view.rootView.findViewById<EditText>(R.id.editTextText)
        val passwordEditText = view.rootView.findViewById<EditText>(R.id.editTextTextPassword)
        val db = FirebaseFirestore.getInstance()

        val mobileNumber = mobileNumberEditText.text.toString().trim()
        val password = passwordEditText.text.toString().trim()

        // Requires exactly ten digits: "98765abcde" has length 10 but fails the digit pattern, and
        // "987654321" fails the length.
        if (mobileNumber.isEmpty() || mobileNumber.length != 10 || !mobileNumber.matches(Regex("\\d+"))) {
            Toast.makeText(view.context, "Enter a valid mobile number", Toast.LENGTH_SHORT).show()
            loader.dismiss()
            return
        }

        if (password.isEmpty()) {
            Toast.makeText(view.context, "Please enter your password", Toast.LENGTH_SHORT).show()
            loader.dismiss()
            return
        }
        // Salting with the number means the same password gives different hashes for two numbers,
        // so the hash is only valid with the number it was made from.
        val hashedPassword = passwordHash(mobileNumber, password)

        // Admin ID and Password check
        if (mobileNumber == "1234567890" && password == "admin") {
            Toast.makeText(view.context, "Admin Login Successful!", Toast.LENGTH_SHORT).show()

            // Update SharedPreferences after successful admin login
            val editor = sharedPreferences.edit()
            editor.putLong("lastLoginTime", System.currentTimeMillis())
            editor.putString("mobileNumber", mobileNumber)
            editor.putString("password", hashedPassword)
            editor.apply()

            // Navigate to DashboardActivity for admin
            val intent = Intent(view.context, DashboardActivity::class.java)
            intent.putExtra("MOBILE_NUMBER", mobileNumber)
            // This activity is not finished here, unlike the automatic path, so it stays in the
            // back stack.
            view.context.startActivity(intent)

            loader.dismiss()
            return
        }

        // Check Firestore for regular user login
        db.collection("StudentData")
            .whereEqualTo("mobileNumber", mobileNumber)
            .whereEqualTo("password", hashedPassword)
            .get()
            .addOnSuccessListener { documents ->
                if (documents.isEmpty) {
                    Toast.makeText(view.context, "Invalid mobile number or password", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(view.context, "Student Login Successful!", Toast.LENGTH_SHORT).show()

                    // Update SharedPreferences after successful login
                    val editor = sharedPreferences.edit()
                    editor.putLong("lastLoginTime", System.currentTimeMillis())
                    editor.putString("mobileNumber", mobileNumber)
                    editor.putString("password", hashedPassword)
                    editor.apply()

                    // Pass mobile number to HomeActivity
                    val intent = Intent(view.context, HomeActivity::class.java)
                    intent.putExtra("MOBILE_NUMBER", mobileNumber)
                    view.context.startActivity(intent)
                }
                // Runs after either branch, so the loader closes whether or not the credentials
                // matched.
                loader.dismiss()
            }
            .addOnFailureListener { exception ->
                Toast.makeText(view.context, "Error: ${exception.message}", Toast.LENGTH_SHORT).show()
                loader.dismiss()
            }
    }

    /**
     * Opens SignupActivity and leaves this screen in the back stack.
     */
    fun OtpNavigate(view: View) {
        val intent = Intent(view.context, SignupActivity::class.java)
        view.context.startActivity(intent)
    }
}

// Passwords are stored and compared only as this PBKDF2 hash, salted with the mobile number.
internal fun passwordHash(mobileNumber: String, password: String): String {
    // PBKDF2 with 100,000 iterations, producing a 256-bit (32-byte) result; the salt is a fixed
    // prefix plus the mobile number, so it can be recomputed from the number alone.
    val spec = PBEKeySpec(password.toCharArray(), "padhloyaar:$mobileNumber".toByteArray(), 100_000, 256)
    val hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).encoded
    // Each byte becomes two lowercase hex digits, with a negative byte such as -1 written as "ff",
    // giving a 64-character string.
    return hash.joinToString("") { "%02x".format(it) }
}
