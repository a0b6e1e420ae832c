/*
 * Robolectric tests of the login screen, MainActivity. Each test seeds the shared Firestore with
 * students through addStudent, drives the form, then reads the next started Intent and the latest
 * toast. Stored passwords are always passwordHash(mobile, password), so the hash depends on the
 * number as well. savedLogin writes the preferences that a fresh launch reads, and the tests put
 * it on both sides of a 30-day limit. setUp clears the store, the preferences and the toasts
 * first, so no test sees another's data.
 */
package com.example.padhloyaar

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @Before
    fun setUp() = resetStore()

    /**
     * Builds a new activity on each call, so repeated logins in one test each start from an empty
     * form.
     */
    private fun login(mobile: String, password: String): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.type(R.id.editTextText, mobile)
        activity.type(R.id.editTextTextPassword, password)
        activity.click("Login")
        // Lets queued Firestore answers reach their listeners before the caller reads toasts or
        // intents.
        idle()
        return activity
    }

    /**
     * Sets lastLoginTime daysAgo days back: daysAgo = 29 gives now minus 2,505,600,000 ms.
     * commit() writes at once, so the values are in place before the activity is built.
     */
    private fun savedLogin(mobile: String, password: String, daysAgo: Long) {
        app().getSharedPreferences("user_preferences", Context.MODE_PRIVATE).edit()
            .putLong("lastLoginTime", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysAgo))
            .putString("mobileNumber", mobile).putString("password", passwordHash(mobile, password)).commit()
    }

    @Test
    fun studentLoginOpensHomeWithTheMobileNumber() {
        addStudent("mobileNumber" to "9876543210", "password" to passwordHash("9876543210", "secret"))
        login("9876543210", "secret")
        // nextStarted removes the Intent it returns, so a later call gives the next one or null.
        val intent = nextStarted()!!
        assertEquals(HomeActivity::class.java.name, intent.component!!.className)
        assertEquals("9876543210", intent.getStringExtra("MOBILE_NUMBER"))
        val saved = app().getSharedPreferences("user_preferences", Context.MODE_PRIVATE)
        // The login time must be within 60 s of now. The delta overload of assertEquals takes
        // doubles.
        assertEquals(System.currentTimeMillis().toDouble(), saved.getLong("lastLoginTime", 0).toDouble(), 60_000.0)
        // Preferences keep the hash, never the typed password.
        assertEquals(passwordHash("9876543210", "secret"), saved.getString("password", null))
    }

    @Test
    fun adminLoginOpensDashboard() {
        // No student document exists here, so the admin pair is accepted without the store.
        login("1234567890", "admin")
        assertEquals(DashboardActivity::class.java.name, nextStarted()!!.component!!.className)
        assertEquals("Admin Login Successful!", latestToast())
    }

    @Test
    fun badInputAndWrongCredentialsAreRefused() {
        addStudent("mobileNumber" to "9876543210", "password" to passwordHash("9876543210", "secret"))
        // Five digits is too short.
        login("98765", "secret")
        assertEquals("Enter a valid mobile number", latestToast())
        // Ten characters with letters are refused as well, so length alone does not pass.
        login("98765abcde", "secret")
        assertEquals("Enter a valid mobile number", latestToast())
        login("9876543210", "")
        assertEquals("Please enter your password", latestToast())
        login("9876543210", "wrong")
        assertEquals("Invalid mobile number or password", latestToast())
        // None of the four refused attempts started an activity.
        assertNull(nextStarted())
    }

    @Test
    fun signUpLinkOpensSignup() {
        Robolectric.buildActivity(MainActivity::class.java).setup().get().click("New here? Sign up")
        assertEquals(SignupActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun recentSavedLoginLogsInAgain() {
        addStudent("mobileNumber" to "9876543210", "password" to passwordHash("9876543210", "secret"))
        // 29 days is inside the limit, so the form is skipped.
        savedLogin("9876543210", "secret", daysAgo = 29)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        assertEquals(HomeActivity::class.java.name, nextStarted()!!.component!!.className)
        // The login screen also closes itself.
        assert(activity.isFinishing)

        savedLogin("1234567890", "admin", daysAgo = 1)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(DashboardActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun oldSavedLoginIsCleared() {
        addStudent("mobileNumber" to "9876543210", "password" to passwordHash("9876543210", "secret"))
        // 31 days is past the limit.
        savedLogin("9876543210", "secret", daysAgo = 31)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        assertNull(nextStarted())
        // Every preference key is removed, not only the time.
        assertEquals(0, app().getSharedPreferences("user_preferences", Context.MODE_PRIVATE).all.size)
    }
}
