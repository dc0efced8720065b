package com.zaltevo.engage.core.component

/** Loads the optional challenge selector. */
interface ChallengeHost
