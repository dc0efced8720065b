/*
 * Sets up the chat screen's typography: two font families built from bundled font resources, a
 * regular one and one that registers its face as SemiBold, and four text styles that pair a family
 * with a weight and size for titles, body text and buttons.
 */
package com.ixnoria.ui.chat.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.ixnoria.R

val theSansFontFamily = FontFamily(Font(R.font.the_sans_arabic))

val theSansSemiBoldFontFamily = FontFamily(Font(R.font.the_sans_semi_bold, FontWeight.SemiBold))

val titleBoldStyle = TextStyle(fontFamily = theSansSemiBoldFontFamily, fontWeight = FontWeight.Bold, fontSize = 16.sp)

val titleSemiBoldStyle = TextStyle(fontFamily = theSansSemiBoldFontFamily, fontWeight = FontWeight.SemiBold, fontSize = 14.sp)

val bodyTextStyle = TextStyle(fontFamily = theSansFontFamily, fontWeight = FontWeight.Normal, fontSize = 14.sp)

val buttonSemiBoldStyle = TextStyle(fontFamily = theSansSemiBoldFontFamily, fontWeight = FontWeight.SemiBold, fontSize = 15.sp)
