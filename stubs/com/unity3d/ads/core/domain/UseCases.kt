// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads, not served here; the ad service is not
// rebuilt): its use cases, with the constructors that the di factories call.
// Where a factory does not name a dependency's type, the constructor takes it as Any.
package com.unity3d.ads.core.domain

import android.content.Context
import com.unity3d.ads.adplayer.AdPlayerScope
import com.unity3d.ads.adplayer.AndroidWebViewClient
import com.unity3d.ads.core.configuration.GameServerIdReader
import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import com.unity3d.ads.core.data.manager.OmidManager
import com.unity3d.ads.core.data.manager.TransactionEventManager
import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeveloperConsentRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.LegacyUserConsentRepository
import com.unity3d.ads.core.data.repository.MediationRepository
import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.data.repository.TcfRepository
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import com.unity3d.ads.gatewayclient.GatewayClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * Each interface in this file declares no members, so nothing can be called on a use case built
 * from these classes, whereas the SDK's use cases are invoked to do their work.
 */
interface AwaitInitialization
interface BuildHeaderBiddingToken
interface CacheFile
interface ClearCache
interface ExecuteAdViewerRequest
interface GetAdDataRefreshRequest
interface GetAdObject
interface GetAdPlayer
interface GetAdPlayerConfigRequest
interface GetAdRequest
interface GetAsyncHeaderBiddingToken
interface GetByteStringId
interface GetClientInfo
interface GetHeaderBiddingToken
interface GetInitializationCompletedRequest
interface GetInitializationData
interface GetInitializationRequest
interface GetInitializationRequestPayload
interface GetInitializationState
interface GetIsFileCache
interface GetLimitedSessionToken
interface GetOpenGLRendererInfo
interface GetRequestPolicy
interface GetSharedDataTimestamps
interface GetUniversalRequestForPayLoad
interface GetUniversalRequestSharedData
interface GetWebViewBridgeUseCase
interface HandleGatewayAdResponse
interface HandleGatewayInitializationResponse
interface HandleGatewayUniversalResponse
interface InitializeBoldSDK
interface Load
interface SendDiagnosticEvent
interface SendWebViewClientErrorDiagnostics
interface SetInitializationState
interface Show
interface TriggerInitializationCompletedRequest

/**
 * None of the constructor parameters in this file is a val, so each dependency a factory passes is
 * dropped once the object is built, whereas the SDK's classes keep theirs and call them.
 */
class AndroidBuildHeaderBiddingToken(
    getByteStringId: GetByteStringId, getClientInfo: GetClientInfo, getSharedDataTimestamps: GetSharedDataTimestamps,
    getLimitedSessionToken: GetLimitedSessionToken, getInitializationData: GetInitializationData,
    deviceInfoRepository: DeviceInfoRepository, sessionRepository: SessionRepository,
    campaignRepository: CampaignRepository, tcfRepository: TcfRepository,
) : BuildHeaderBiddingToken
class AndroidGetAdDataRefreshRequest(
    getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad, sessionRepository: SessionRepository,
    deviceInfoRepository: DeviceInfoRepository, campaignRepository: CampaignRepository,
) : GetAdDataRefreshRequest
class AndroidGetAdPlayerConfigRequest(getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad) : GetAdPlayerConfigRequest
class AndroidGetAdPlayerContext(deviceInfoRepository: DeviceInfoRepository, sessionRepository: SessionRepository)
class AndroidGetAdRequest(
    getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad, sessionRepository: SessionRepository,
    deviceInfoRepository: DeviceInfoRepository, campaignRepository: CampaignRepository,
    webviewConfigurationDataSource: WebviewConfigurationDataSource, tcfRepository: TcfRepository,
) : GetAdRequest
class AndroidGetAdRequestPolicy(sessionRepository: SessionRepository) : GetRequestPolicy
class AndroidGetClientInfo(sessionRepository: SessionRepository, mediationRepository: MediationRepository, omidManager: OmidManager) : GetClientInfo
class AndroidGetInitializationCompletedRequest(
    getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad, deviceInfoRepository: DeviceInfoRepository,
) : GetInitializationCompletedRequest
class AndroidGetInitializationData(
    getInitializationRequestPayload: GetInitializationRequestPayload, getUniversalRequestSharedData: GetUniversalRequestSharedData,
) : GetInitializationData
class AndroidGetInitializationRequest(
    getInitializationRequestPayload: GetInitializationRequestPayload, getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad,
) : GetInitializationRequest
class AndroidGetInitializationRequestPayload(
    getClientInfo: GetClientInfo, sessionRepository: SessionRepository, deviceInfoRepository: DeviceInfoRepository,
    legacyUserConsentRepository: LegacyUserConsentRepository,
) : GetInitializationRequestPayload
class AndroidGetLimitedSessionToken(
    deviceInfoRepository: DeviceInfoRepository, sessionRepository: SessionRepository, mediationRepository: MediationRepository,
) : GetLimitedSessionToken
class AndroidGetOpenGLRendererInfo(sessionRepository: SessionRepository) : GetOpenGLRendererInfo
class AndroidGetSharedDataTimestamps : GetSharedDataTimestamps
class AndroidGetUniversalRequestForPayLoad(getUniversalRequestSharedData: GetUniversalRequestSharedData) : GetUniversalRequestForPayLoad
class AndroidGetUniversalRequestSharedData(
    getSharedDataTimestamps: GetSharedDataTimestamps, sessionRepository: SessionRepository,
    deviceInfoRepository: DeviceInfoRepository, getLimitedSessionToken: GetLimitedSessionToken,
    developerConsentRepository: DeveloperConsentRepository,
) : GetUniversalRequestSharedData
class AndroidGetWebViewContainerUseCase(
    context: Context, androidWebViewClient: AndroidWebViewClient,
    sendWebViewClientErrorDiagnostics: SendWebViewClientErrorDiagnostics,
    mainDispatcher: CoroutineDispatcher, defaultDispatcher: CoroutineDispatcher,
)
class AndroidHandleGatewayAdResponse(
    adRepository: AdRepository, getWebViewContainerUseCase: AndroidGetWebViewContainerUseCase,
    getWebViewBridge: GetWebViewBridgeUseCase, deviceInfoRepository: DeviceInfoRepository,
    handleInvocationsFromAdViewer: HandleInvocationsFromAdViewer, campaignRepository: CampaignRepository,
    sendDiagnosticEvent: SendDiagnosticEvent, getOperativeEventApi: GetOperativeEventApi,
    getLatestWebViewConfiguration: GetLatestWebViewConfiguration, adPlayerScope: AdPlayerScope, getAdPlayer: GetAdPlayer,
) : HandleGatewayAdResponse
class AndroidHandleGatewayInitializationResponse(
    transactionEventManager: TransactionEventManager, triggerInitializationCompletedRequest: TriggerInitializationCompletedRequest,
    sessionRepository: SessionRepository, initScope: CoroutineScope,
) : HandleGatewayInitializationResponse
class AndroidHandleGatewayUniversalResponse(sessionRepository: SessionRepository, deviceInfoRepository: DeviceInfoRepository) : HandleGatewayUniversalResponse
class AndroidInitializeBoldSDK(defaultDispatcher: CoroutineDispatcher, vararg dependencies: Any) : InitializeBoldSDK
class AndroidLoad(
    defaultDispatcher: CoroutineDispatcher, getAdRequest: GetAdRequest, getAdPlayerConfigRequest: GetAdPlayerConfigRequest,
    getRequestPolicy: GetRequestPolicy, handleGatewayAdResponse: HandleGatewayAdResponse,
    sessionRepository: SessionRepository, gatewayClient: GatewayClient, adRepository: AdRepository,
) : Load
class AndroidShow(adRepository: AdRepository, gameServerIdReader: GameServerIdReader, sendDiagnosticEvent: SendDiagnosticEvent) : Show
class AndroidTriggerInitializationCompletedRequest(vararg dependencies: Any) : TriggerInitializationCompletedRequest
class CommonAwaitInitialization(sessionRepository: SessionRepository) : AwaitInitialization
class CommonCacheFile(cacheRepository: CacheRepository, sendDiagnosticEvent: SendDiagnosticEvent) : CacheFile
class CommonClearCache(cacheRepository: CacheRepository, sendDiagnosticEvent: SendDiagnosticEvent) : ClearCache
class CommonGetAdObject(adRepository: AdRepository) : GetAdObject
class CommonGetAdPlayer(
    deviceInfoRepository: DeviceInfoRepository, sessionRepository: SessionRepository,
    executeAdViewerRequest: ExecuteAdViewerRequest, sendDiagnosticEvent: SendDiagnosticEvent,
    defaultDispatcher: CoroutineDispatcher, adPlayerScope: CoroutineScope, openMeasurementRepository: OpenMeasurementRepository,
) : GetAdPlayer
class CommonGetHeaderBiddingToken(buildHeaderBiddingToken: BuildHeaderBiddingToken) : GetHeaderBiddingToken
class CommonGetInitializationState(sessionRepository: SessionRepository) : GetInitializationState
class CommonGetIsFileCache(cacheRepository: CacheRepository, sendDiagnosticEvent: SendDiagnosticEvent) : GetIsFileCache
class CommonGetWebViewBridgeUseCase(defaultDispatcher: CoroutineDispatcher) : GetWebViewBridgeUseCase
class CommonInitAwaitingGetHeaderBiddingToken(
    getHeaderBiddingToken: GetHeaderBiddingToken, sendDiagnosticEvent: SendDiagnosticEvent,
    getInitializationState: GetInitializationState, awaitInitialization: AwaitInitialization,
    sessionRepository: SessionRepository,
) : GetAsyncHeaderBiddingToken
class CommonSetInitializationState(sessionRepository: SessionRepository) : SetInitializationState
class GetCachedAsset(cacheRepository: CacheRepository, context: Context)
class GetInitRequestPolicy(sessionRepository: SessionRepository) : GetRequestPolicy
class GetLatestWebViewConfiguration(webviewConfigurationDataSource: WebviewConfigurationDataSource)
class GetOperativeEventRequestPolicy(sessionRepository: SessionRepository) : GetRequestPolicy
class GetOtherRequestPolicy(sessionRepository: SessionRepository) : GetRequestPolicy
class GetPrivacyUpdateRequest(getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad)
class HandleInvocationsFromAdViewer
class LegacyLoadUseCase(
    mainDispatcher: CoroutineDispatcher, load: Load, sendDiagnosticEvent: SendDiagnosticEvent,
    getInitializationState: GetInitializationState, awaitInitialization: AwaitInitialization,
    sessionRepository: SessionRepository, adRepository: AdRepository,
)
class LegacyShowUseCase(mainDispatcher: CoroutineDispatcher, vararg dependencies: Any)
class SendPrivacyUpdateRequest(vararg dependencies: Any)
class TriggerInitializeListener(mainDispatcher: CoroutineDispatcher)
