package com.zaltevo.engage.core.component

/** The optional overlay component (com.zaltevo.engage.overlay.OverlayComponent). */
interface IOverlayComponent : EngageComponent
