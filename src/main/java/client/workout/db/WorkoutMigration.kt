package client.workout.db

import app.database.Migration

/**
 * Migration for the workout table that DatabaseHelper adds at database version 102. No column of
 * that table is named anywhere in the code yet, so create/upgrade keep the Migration defaults and
 * add nothing; the columns go into onCreate once they are known.
 */
class WorkoutMigration : Migration
