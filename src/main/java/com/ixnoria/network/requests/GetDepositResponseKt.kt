package com.ixnoria.network.requests
