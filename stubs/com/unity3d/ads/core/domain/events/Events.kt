// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads, not served here; the ad service is not
// rebuilt): its event use cases, with the constructors that the di
// factories call. Where a factory does not name a dependency's type, the constructor takes it as Any.
package com.unity3d.ads.core.domain.events

interface GetTransactionData
interface GetTransactionRequest
interface HandleGatewayEventResponse

class AndroidGetTransactionData(vararg dependencies: Any) : GetTransactionData
class AndroidHandleGatewayEventResponse : HandleGatewayEventResponse
class CommonGetTransactionRequest(vararg dependencies: Any) : GetTransactionRequest
class DiagnosticEventObserver(vararg dependencies: Any)
class EventObservers(vararg dependencies: Any)
class GetDiagnosticEventBatchRequest
class GetDiagnosticEventRequest(vararg dependencies: Any)
class GetOperativeEventApi(vararg dependencies: Any)
class GetOperativeEventRequest(vararg dependencies: Any)
