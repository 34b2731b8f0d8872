/*
 * Builds the app's shared data tools: a Gson-backed Retrofit builder without a base URL or client,
 * and the Room database.
 */
package com.galrelor.videoplayer.di

import android.content.Context
import androidx.room.Room
import com.google.gson.Gson
import com.galrelor.videoplayer.data.cache.VirtualWellnessDatabase
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Returns a builder so that callers supply the base URL and client themselves.
 */
fun createRetrofit(gson: Gson): Retrofit.Builder =
    Retrofit.Builder()
        .validateEagerly(true)
        .addConverterFactory(GsonConverterFactory.create(gson))

/**
 * Any schema change without a migration path, up or down, wipes stored data.
 */
fun createVirtualWellnessDatabase(context: Context): VirtualWellnessDatabase =
    Room
        .databaseBuilder(context, VirtualWellnessDatabase::class.java, "videodatabase.db")
        .fallbackToDestructiveMigrationOnDowngrade()
        .fallbackToDestructiveMigration()
        .build()
