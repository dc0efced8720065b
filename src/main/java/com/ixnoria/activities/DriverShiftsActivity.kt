/*
 * Shows the driver's shifts on a Compose screen: onCreate creates the DriverShiftsRepository and
 * sets a Scaffold with TopBar on top and LoadingScreen as the body. LoadingScreen starts
 * loadShifts when it first composes without models. It then shows a centered spinner while
 * loadingState is LOADING, and ShiftsList once models holds at least one shift. ShiftsList turns
 * each shift into a card with an Arabic sentence naming its start and end hours, a line with both
 * times and, for strict shifts, a label.
 */
package com.ixnoria.activities

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.google.accompanist.appcompattheme.AppCompatTheme
import com.ixnoria.R
import com.ixnoria.activities.base.BaseActivity
import com.ixnoria.data.DriverShiftsRepository
import com.ixnoria.network.models.NetworkState
import com.ixnoria.network.responses.DriverClearanceResponse
import com.ixnoria.utilities.TimeConvertor
import kotlinx.coroutines.launch

class DriverShiftsActivity : BaseActivity() {

    lateinit var driverShiftsRepository: DriverShiftsRepository
    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    @OptIn(ExperimentalAnimationApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The repository must be assigned before setContent, because LoadingScreen reads this
        // lateinit field on first composition and an unassigned one would throw.
        driverShiftsRepository = DriverShiftsRepository(this)

        setContent {
            val state = rememberScaffoldState()
            AppCompatTheme {
                Scaffold(
                    scaffoldState = state,
                    topBar = { TopBar(stringResource(R.string.drawer_shifts)) }
                ) {
                    LoadingScreen()
                }
            }
        }
    }

    @ExperimentalAnimationApi
    @Composable
    fun LoadingScreen() {
        val loadingState = driverShiftsRepository.loadingState
        val models = driverShiftsRepository.models

        val coroutineScope = rememberCoroutineScope()

        // The constant key runs the effect once when LoadingScreen enters composition, not on each
        // recomposition. The load is only launched while models is still null, so a repository
        // that already holds shifts is not asked again.
        LaunchedEffect(true) {
            models ?: coroutineScope.launch{ driverShiftsRepository.loadShifts() }

        }

        // models == null means nothing has loaded yet. A non-null but empty list keeps the list
        // panel hidden, so once loading ends the body stays blank.
        val isInitialLoading = models == null
        val isLoadedWithSomeData = models?.isNotEmpty() == true

        val isLoading = loadingState.value == NetworkState.LOADING

        val isError = loadingState.value == NetworkState.ERROR

        val configuration = LocalConfiguration.current
        val screenWidth = configuration.screenWidthDp
        val screenHeight = configuration.screenHeightDp

        // The spinner fades in and out with the LOADING state and is centered in the whole body.
        AnimatedVisibility(
            isLoading,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            if (isLoading) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .wrapContentSize(Alignment.Center)
                ) {
                    CircularProgressIndicator()
                }
            }

        }

        // The list fades in only for a non-null, non-empty models list. The inner null check gives
        // ShiftsList a non-null list.
        AnimatedVisibility(
            !isInitialLoading && isLoadedWithSomeData,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            if (models != null) {
                ShiftsList(models)
            }
        }
    }

    @Composable
    fun ShiftsList(shifts: List<DriverClearanceResponse.Shift>) {
        // map keeps size and order, so shiftsAr[index] below is the sentence for shifts[index].
        // Each sentence reads the start and end through pronounceHoursTimeAr.
        val shiftsAr = shifts.map {
            val shiftTime = "${TimeConvertor.timeFromTimeOfDay(it.startsAt)} → ${TimeConvertor.timeFromTimeOfDay(it.endsAt)}\n"
            "من الساعة ${TimeConvertor.pronounceHoursTimeAr(it.startsAt)} إلى الساعة ${
                TimeConvertor.pronounceHoursTimeAr(
                    it.endsAt
                )
            }"
        }
        val shiftsArText = shiftsAr.joinToString(separator = "\n")
        val msgShiftsTime = "${getString(R.string.msg_shifts_time)}:\n" + shiftsArText

        LazyColumn {
            items(shifts.size) { index ->
                val shift = shifts[index]
                val shiftMessageAr = shiftsAr[index]
                // The second line of each card puts both times through timeFromTimeOfDay and joins
                // them with the Arabic word for "to".
                val shiftTimeHour =  "${TimeConvertor.timeFromTimeOfDay(shift.startsAt)} إلى ${TimeConvertor.timeFromTimeOfDay(shift.endsAt)}"
                Card(modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth()){
                    Row(
                        modifier = Modifier.wrapContentSize(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Strict shifts get the obligatory label in bold with a fixed color,
                        // placed ahead of the text column; other shifts show only the column.
                        if (shift.strict) {
                            Text(
                                text = stringResource(R.string.obligatory),
                                modifier = Modifier.padding(8.dp),
                                style = MaterialTheme.typography.subtitle1.copy(
                                    color = Color(0xFFB00020),
                                    fontWeight = FontWeight.Bold
                                )
                            )
                        }
                        Column (){
                            // The Arabic sentence from shiftsAr is the bold first line of the
                            // card.
                            Text(
                                text = shiftMessageAr,
                                modifier = Modifier.padding(8.dp),
                                style = MaterialTheme.typography.subtitle1.copy(
                                    fontWeight = FontWeight.Bold
                                )
                            )
                            Text(
                                text = shiftTimeHour,
                                modifier = Modifier.padding(horizontal = 8.dp),
                                style = MaterialTheme.typography.subtitle1,
                            )
                        }

                    }
                }
            }
        }
    }

    companion object {
        const val TAG = "DriverShiftsActivity"
    }
}
