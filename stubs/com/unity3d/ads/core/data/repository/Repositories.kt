// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads, not served here; the ad service is not
// rebuilt): its repositories, which the di factories only look up.
package com.unity3d.ads.core.data.repository

interface AdRepository
interface CacheRepository
interface CampaignRepository
interface DeveloperConsentRepository
interface DeviceInfoRepository
interface LegacyUserConsentRepository
interface MediationRepository
interface OpenMeasurementRepository
interface SessionRepository
interface TcfRepository
