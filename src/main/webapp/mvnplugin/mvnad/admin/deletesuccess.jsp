<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Deleted</title></head>
<body>
<h1>Deleted</h1>
<p>The item and everything that refers to it have been deleted.</p>
<p><a href="<%= request.getContextPath() %>/adadmin/viewchart">Ad statistics</a></p>
</body>
</html>
