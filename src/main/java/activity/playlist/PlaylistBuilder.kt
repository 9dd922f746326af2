/*
 * Turns an ordered list of activity infos into a Playlist. Weighted activities become one strength
 * item per instruction and trackable ones a single cardio item. Runs of activities linked to the
 * next are interleaved round by round. When transitions are requested, a rest item goes between
 * every adjacent pair. All items come from the injectable PlaylistItemFactories, and the finished
 * playlist is positioned on the activity at index seekTo.
 */
package activity.playlist

import app.activity.info.ActivityInfo

internal class PlaylistBuilder {

    fun createPlaylist(
        activities: List<ActivityInfo>,
        seekTo: Int,
        createTransitions: Boolean,
        factories: PlaylistItemFactories
    ): Playlist {
        // seekTo must be a valid index into activities, or this throws before anything is built.
        val firstInfo = activities[seekTo]

        var items = ArrayList<PlaylistItem>()

        // Round i emits, for each member in order, its i-th strength item, or its cardio item in
        // round 0 only. Example: A weighted with 3 instructions, B trackable and C weighted with 2
        // give A0, B, C0, A1, C1, A2. A weighted member with an instructionCount of 0 adds nothing
        // here. Members that are neither weighted nor trackable never add anything.
        fun interleave(supersetInfos: List<ActivityInfo>) {
            var maxInstructions = 0
            for (info in supersetInfos) {
                if (info.isWeighted) {
                    if (info.instructionCount > maxInstructions) {
                        maxInstructions = info.instructionCount
                    }
                }
                else if (info.isTrackable) {
                    // A trackable member needs only one round, so it raises the round count to at
                    // least 1.
                    if (1 > maxInstructions) {
                        maxInstructions = 1
                    }
                }
            }
            for (i in 0..<maxInstructions) {
                for (info in supersetInfos) {
                    if (info.isWeighted) {
                        if (i < info.instructionCount) {
                            items.add(factories.createStrengthItem(info, i))
                        }
                    }
                    else if (info.isTrackable && i < 1) {
                        items.add(factories.createCardioItem(info))
                    }
                }
            }
        }

        var supersetInfos = ArrayList<ActivityInfo>()
        var isSuperSet = false
        for (activityInfo in activities) {
            // Activities linked to the next one form a superset; their sets are interleaved
            if (activityInfo.activity!!.linkedToNextInOrder) {
                // A new run starts with a fresh list, so items from an earlier run, already
                // emitted, are not emitted again.
                if (!isSuperSet) {
                    isSuperSet = true
                    supersetInfos = ArrayList()
                }
                supersetInfos.add(activityInfo)
            }
            else {
                if (isSuperSet) {
                    isSuperSet = false
                    // The first unlinked activity after a linked run closes the run and is
                    // interleaved as its last member.
                    supersetInfos.add(activityInfo)
                    interleave(supersetInfos)
                }
                else {
                    if (activityInfo.isWeighted) {
                        // A standalone weighted activity with no instructions still gets one
                        // strength item, at index 0.
                        if (activityInfo.instructions.isEmpty()) {
                            items.add(factories.createStrengthItem(activityInfo, 0))
                        } else {
                            for (ii in activityInfo.instructions.indices) {
                                items.add(factories.createStrengthItem(activityInfo, ii))
                            }
                        }
                    } else if (activityInfo.isTrackable) {
                        items.add(factories.createCardioItem(activityInfo))
                    }
                }
            }
        }

        // A linked run at the end of the list has no unlinked activity to close it: emit it too.
        if (isSuperSet) interleave(supersetInfos)

        if (createTransitions) {
            val transitionItems = ArrayList<PlaylistItem>()
            // Example: items a, b, c become a, rest(a,b), b, rest(b,c), c. n items gain n-1 rest
            // items, and a single item gains none.
            for (i in items.indices) {
                val first = items[i]
                transitionItems.add(first)
                if ((i + 1) < items.size) {
                    val second = items[i + 1]
                    transitionItems.add(factories.createRestItem(first, second))
                }
            }
            items = transitionItems
        }

        val playlist = Playlist(items)
        // Positions the playlist at offset 0 of the activity at seekTo. That activity's activityId
        // must be non-null.
        playlist.seekTo(firstInfo.activityId!!, 0)
        return playlist
    }

    /**
     * Defaults use the shared factory instances. Callers can pass their own lambdas to change how
     * strength, cardio or rest items are made.
     */
    class PlaylistItemFactories(
        val createStrengthItem: (ActivityInfo, Int) -> RepsItem = RepsItemFactory.INSTANCE,
        val createCardioItem: (ActivityInfo) -> TimeItem = TimeItemFactory.INSTANCE,
        val createRestItem: (PlaylistItem, PlaylistItem) -> TransitionItem = PairItemFactory.INSTANCE
    )
}
