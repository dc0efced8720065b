package com.ixnoria.network.responses

/** The object under the agent home answer's key "5004"; nothing reads its fields. */
class X5004
