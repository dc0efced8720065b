package com.ixnoria.ui.chat.conversation

// Define the InputSelector enum class to represent different input types
enum class InputSelector {
    /**
     * With a single value, a when over InputSelector needs only this branch.
     */
    NONE
}
