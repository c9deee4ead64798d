package payroll

/** The event parameter names of the remote-config values in ethiopia.ridable_2. */
object covenanter_2 {
    /**
     * Each value is sent as an event parameter name, so changing one changes the key the reports
     * receive.
     */
    const val covenanter = "covenanter"
    const val ridable = "ridable"
    const val doubleness = "doubleness"
    const val logicise = "logicise"
    const val pridavik = "pridavik"
    const val entente = "entente"
    const val repayable = "repayable"
}
