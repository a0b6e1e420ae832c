package com.example.padhloyaar

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ScrollView

import com.google.android.material.textfield.TextInputLayout

/**
 * Fills the class, board, stream and subjects dropdowns and wires their show/hide rules. Shared by
 * the admin upload form (DashboardActivity) and the student signup form (SignupActivity).
 */
fun Activity.setupStudyDropdowns(
    dropdownEditTextClass: AutoCompleteTextView,
    dropdownEditTextBoard: AutoCompleteTextView,
    dropdownEditTextStream: AutoCompleteTextView,
    dropdownLayoutStream: TextInputLayout,
    dropdownEditTextSubjects: AutoCompleteTextView,
    dropdownLayoutSubjects: TextInputLayout
) {
    // Dropdown for Class
    val classOptions = listOf("10th", "12th")
    val classAdapter = ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, classOptions)
    dropdownEditTextClass.setAdapter(classAdapter)

    // Dropdown for Board
    val boardOptions = listOf("PSEB Board", "CBSE Board", "ICSE Board")
    val boardAdapter = ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, boardOptions)
    dropdownEditTextBoard.setAdapter(boardAdapter)

    // Dropdown for Stream
    val streamOptions = listOf("Medical", "Super Medical", "Commerce", "Arts", "Vocational")
    val streamAdapter = ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, streamOptions)
    dropdownEditTextStream.setAdapter(streamAdapter)

    // Dropdown for Subjects
    val artsSubjects = listOf(
        "Computer Science", "Economics", "English", "Entrepreneurship", "Fashion Studies",
        "Fine Arts", "Geography", "Hindi", "History", "Home Science", "Human Rights and Gender Studies",
        "Informatics Practices", "Legal Studies", "Mass Media Studies", "Music", "Philosophy",
        "Physical Education", "Political Science", "Psychology", "Public Administration", "Sanskrit",
        "Sociology"
    )

    val vocationalSubjects = listOf(
        "Business Studies", "Entrepreneurship", "Marketing", "Accounting", "Computer Applications",
        "Retail Management", "Tourism and Hospitality", "Automobile Technology", "Health Care",
        "Agriculture", "Banking and Financial Services", "Beauty and Wellness", "Food Production",
        "IT and Networking", "Textile Design", "Media and Entertainment", "Electrical Technology",
        "Electronics and Hardware", "Plumbing and Sanitation", "Sports and Fitness", "Telecom Technology"
    )

    val selectedSubjects = mutableListOf<String>()
    var currentSubjectOptions: List<String> = emptyList()

    // Initially hide the Stream dropdown
    dropdownLayoutStream.visibility = View.GONE
    dropdownLayoutSubjects.visibility = View.GONE

    // Visibility logic for Stream dropdown
    dropdownEditTextClass.setOnItemClickListener { _, _, position, _ ->
        val selectedClass = classOptions[position]
        if (selectedClass == "12th") {
            dropdownLayoutStream.visibility = View.VISIBLE
        } else {
            dropdownLayoutStream.visibility = View.GONE
            dropdownLayoutSubjects.visibility = View.GONE
            dropdownEditTextStream.setText("")
            dropdownEditTextSubjects.setText("")
        }
    }

    // Dynamic update for Subjects dropdown based on Stream selection
    dropdownEditTextStream.setOnItemClickListener { _, _, position, _ ->
        val selectedStream = streamOptions[position]
        when (selectedStream) {
            "Arts" -> {
                dropdownEditTextSubjects.setText("")
                currentSubjectOptions = artsSubjects
                dropdownLayoutSubjects.visibility = View.VISIBLE
            }
            "Vocational" -> {
                dropdownEditTextSubjects.setText("")
                currentSubjectOptions = vocationalSubjects
                dropdownLayoutSubjects.visibility = View.VISIBLE
            }
            else -> {
                dropdownLayoutSubjects.visibility = View.GONE
                dropdownEditTextSubjects.setText("")
            }
        }
    }

    // Multi-select for Subjects
    dropdownEditTextSubjects.setOnClickListener {
        if (currentSubjectOptions.isNotEmpty()) {
            showMultiSelectDialog(currentSubjectOptions, selectedSubjects, dropdownEditTextSubjects)
        }
    }
}

private fun Activity.showMultiSelectDialog(
    options: List<String>,
    selectedOptions: MutableList<String>,
    editText: AutoCompleteTextView
) {
    val dialog = Dialog(this)
    dialog.setTitle("Select Subjects")
    val layout = LinearLayout(this).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(32, 32, 32, 32)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT // Occupy full height
        )
    }

    // Create a ScrollView to allow scrolling in case of many items
    val scrollView = ScrollView(this).apply {
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            0, // Set height to 0 and weight to occupy remaining space
            1f  // Take up remaining vertical space
        )
        isFillViewport = true  // Stretch the content to fill the viewport
    }

    // Add the ListView inside the ScrollView
    val listView = ListView(this).apply {
        choiceMode = ListView.CHOICE_MODE_MULTIPLE
        adapter = ArrayAdapter(
            this@showMultiSelectDialog,
            android.R.layout.simple_list_item_multiple_choice,
            options
        )
    }
    scrollView.addView(listView)
    layout.addView(scrollView)

    // Pre-select the previously selected options, unless the field has been emptied since
    if (editText.text.isEmpty()) selectedOptions.clear()
    options.forEachIndexed { index, option ->
        if (selectedOptions.contains(option)) {
            listView.setItemChecked(index, true)
        }
    }

    // Create a horizontal LinearLayout for the buttons
    val buttonLayout = LinearLayout(this).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.END
        setPadding(0, 16, 0, 0)  // Add padding to the top of the button layout
    }

    // "Cancel" Button
    val btnCancel = Button(this)
    btnCancel.text = "Cancel"
    btnCancel.setOnClickListener {
        dialog.dismiss()
    }
    buttonLayout.addView(btnCancel)

    // "OK" Button
    val btnOk = Button(this)
    btnOk.text = "OK"
    btnOk.setOnClickListener {
        selectedOptions.clear()  // Clear previously selected options
        for (i in 0 until listView.count) {
            if (listView.isItemChecked(i)) {
                selectedOptions.add(options[i])
            }
        }
        editText.setText(selectedOptions.joinToString(", "))  // Update the AutoCompleteTextView
        dialog.dismiss()
    }
    buttonLayout.addView(btnOk)

    // Add the button layout to the main layout
    layout.addView(buttonLayout)

    // Set up the dialog view
    dialog.setContentView(layout)

    // Adjust the dialog's height to be more than 50% of the screen height
    val displayMetrics = android.util.DisplayMetrics()
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    val dialogHeight = (displayMetrics.heightPixels * 0.6).toInt()  // Set height to 60% of screen height

    dialog.window?.setLayout(
        ViewGroup.LayoutParams.MATCH_PARENT,
        dialogHeight
    )

    // Show the dialog
    dialog.show()
}
