package com.ixnoria.lib.facedetector

/** Which camera a frame comes from; a front camera's picture is mirrored on screen. */
enum class LensFacing { FRONT, BACK }
