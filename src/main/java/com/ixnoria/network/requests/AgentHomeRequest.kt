package com.ixnoria.network.requests

/**
 * Asks for the salaries of a month (1-based) and year in the agent's city, with method home.
 */
class AgentHomeRequest(month: String, year: String) : BaseAgentRequest("home", month, year)
