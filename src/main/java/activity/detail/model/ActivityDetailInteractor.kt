/*
 * Builds the data an activity detail screen needs from one activity definition id and an optional
 * stored activity id. The repositories and mapper are set from outside and must be assigned before
 * `createActivityData` runs, or `lateinit` throws. All three lookups are requested before any is
 * awaited. The results are then combined into editable data and a list of equipment items.
 */
package activity.detail.model

import activity.db.ActivityQueries
import activity.detail.equipment.EquipmentItem
import activity.planning.sync.ActivityPlanner
import app.activity.query.DescriptionQuery
import app.activitydefinition.ActivityDefinition
import app.activitydefinition.ActivityEquipment
import app.activitydefinition.KeyedNameParser
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityFlowConfig
import app.db.activitydef.ActivityDefinitionRepository
import app.extensions.toDeferred
import app.measure.Timestamp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ActivityDetailInteractor {

    lateinit var activityRepository: ActivityQueries
    lateinit var definitionRepository: ActivityDefinitionRepository
    lateinit var instructionRepository: DescriptionQuery
    lateinit var equipmentMapper: KeyedNameParser
    lateinit var activityFactory: ActivityPlanner

    suspend fun createActivityData(
        activityLocalId: Long,
        definitionId: Long,
        flowConfig: ActivityFlowConfig
    ): ActivityCreationResult = withContext(Dispatchers.IO) {
        val definitionDeferred = toDeferred(definitionRepository.getActivityDefinition(definitionId))
        val instructionsDeferred = toDeferred(instructionRepository.queryDescriptions(definitionId))
        // An id of zero or below means there is no stored activity, so the activity planned for
        // the current timestamp is loaded instead.
        val localActivityDeferred = if(activityLocalId > 0) {
            toDeferred(activityRepository.getActivityByLocalId(activityLocalId))
        } else {
            toDeferred(activityFactory.loadActivityForDay(definitionId, Timestamp.now()).map { it.activity })
        }

        val activityDefinition = definitionDeferred.await()!!
        // Instructions are attached to the definition before it is handed to the builder and
        // returned in the result.
        activityDefinition.instructions = instructionsDeferred.await()
        val localActivity = localActivityDeferred.await()!!

        val activityEditableData = ActivityEditableData.create(flowConfig, localActivity, ActivityEditableData.Builder.build(activityDefinition))

        val mapper = equipmentMapper
        val keys = activityDefinition.equipmentKeys
        // Null or empty keys skip parsing and give an empty list. Otherwise keys ["a","b"] are
        // passed as "a,b", with a null equipment string passed as "".
        val equipmentKeys = if(keys.isNullOrEmpty()) emptyList<ActivityEquipment>() else mapper.parseKeyedNames(activityDefinition.equipment ?: "", keys.joinToString(","))
        val equipment = equipmentKeys.map { EquipmentItem(it.technicalName, it.name) }

        ActivityCreationResult(activityEditableData, activityDefinition, equipment)
    }

    /**
     * `activity` and `equipmentItems` are nullable, though `createActivityData` always fills both.
     */
    class ActivityCreationResult(val activity: ActivityEditableData?, val activityDefinition: ActivityDefinition, val equipmentItems: List<EquipmentItem>?)
}
