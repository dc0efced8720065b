/*
 * Builds the white-content top app bar used as the Scaffold top bar in DriverShiftsActivity, with
 * a title and a back image that finishes the hosting activity.
 */
package com.ixnoria.activities

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ixnoria.R
import com.ixnoria.activities.base.BaseActivity

@Composable
fun TopBar(title: String){

    val scope = rememberCoroutineScope()
    // The click handler casts this context to BaseActivity, so a tap only works when TopBar is
    // composed directly inside a BaseActivity; any other context throws ClassCastException.
    val context = LocalContext.current
    // In the navigation icon, clickable comes before padding, so the 16 dp horizontal padding is
    // part of the touch area. The back drawable is turned 180 degrees from its stock direction.
    TopAppBar(title = { Box {
        Text(title)
    } },
        navigationIcon = {
            Image(
                painter = painterResource(id = R.drawable.abc_ic_ab_back_material),
                contentDescription = stringResource(id = R.string.back),
                modifier = androidx.compose.ui.Modifier
                    .clickable(onClick = { (context as BaseActivity).finish() })
                    .padding(horizontal = 16.dp)
                    .rotate(180f)
            )
        }, contentColor = Color.White)
}
