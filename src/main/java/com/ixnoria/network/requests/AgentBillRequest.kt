package com.ixnoria.network.requests

/**
 * Asks for the bills of a month (1-based) and year in the agent's city, with method bills.
 */
class AgentBillRequest(month: String, year: String) : BaseAgentRequest("bills", month, year)
