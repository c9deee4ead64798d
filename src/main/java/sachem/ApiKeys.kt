package sachem

/** Server configs (assets/http_yolo_config.json) that services use. */
object ApiKeys {
    /**
     * Must match a config name; AppEnvironment's getValue throws for unknown names.
     */
    fun defaultKey(): String = "http_common"
}
